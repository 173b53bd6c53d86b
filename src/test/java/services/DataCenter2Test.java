/*
 * Checks DataCenter2.getUrlValues against the local backend: a dc.do reply comes back decoded as
 * UTF-8, while both a 404 path and a port with nothing listening give "-1".
 */
package services;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataCenter2Test {
	static final String ROW = "BAS_DDSFFG_fK";

	@Test
	public void returnsTheServedReplyAsUtf8() throws Exception {
		BackendServer.start();
		assertEquals("3" + ROW + "临床医学" + ROW + "中医学" + ROW + "护理学", DataCenter2.getUrlValues(
				"http://img.learnserver.example:8080/learn_backB/dc.do?act=ios_professional"));
	}

	@Test
	public void returnsMinusOneWhenTheRequestFails() throws Exception {
		BackendServer.start();
		assertEquals("-1", DataCenter2.getUrlValues("http://img.learnserver.example:8080/learn_backB/none.html"));
		int port;
		// The socket is closed before it is used, so the port was free a moment ago and should
		// refuse the connection.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		assertEquals("-1", DataCenter2.getUrlValues("http://localhost:" + port + "/learn_backB/dc.do"));
	}
}
