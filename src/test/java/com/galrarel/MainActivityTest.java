/*
 * Each test builds MainActivity fresh under Robolectric and takes the DownloadListener its WebView
 * registered, so downloads are started by calling it directly. After settle() lets the background
 * download and its result run, the tests check the saved file, the toast and the intent started
 * next. The cut-off case uses a local socket that sends one chunk and then drops the connection,
 * showing that a partial file is deleted and nothing is opened for install.
 */
package com.galrarel;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.weiny.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 and 16: the "Mine" page and the update download. */
public class MainActivityTest extends AppTest {
	MainActivity activity;
	DownloadListener download;

	@Before
	public void openMine() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		download = shadowOf((WebView) activity.findViewById(R.id.webView1)).getDownloadListener();
	}

	@Test
	public void loadsTheAboutPageAndItsTabsOpenTheirScreens() {
		assertEquals(BASE + "/xiexie/my.html",
				shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
		activity.findViewById(R.id.information3).performClick();
		assertEquals(HomeActivity.class.getName(), next(activity).getComponent().getClassName());
		activity.findViewById(R.id.web_school3).performClick();
		assertEquals(VideoListActivity.class.getName(), next(activity).getComponent().getClassName());
	}

	@Test
	public void aDownloadIsSavedUnderUpdateAppAndOpenedForInstall() throws Exception {
		download.onDownloadStart(BASE + "update/app.apk", "", "", "", 0);
		settle();
		// The file lands in update_app under external storage, named by the URL's last segment,
		// and must equal byte for byte the file the local server serves for that path.
		File saved = new File(Environment.getExternalStorageDirectory(), "update_app/app.apk");
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/www/learn_backB/update/app.apk")),
				Files.readAllBytes(saved.toPath()));
		Intent install = next(activity);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(saved), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void aFailedDownloadIsReported() throws Exception {
		download.onDownloadStart(BASE + "update/missing.apk", "", "", "", 0);
		settle();
		assertFalse(new File(Environment.getExternalStorageDirectory(), "update_app/missing.apk").exists());
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDownloadCutOffPartwayIsReportedAndNotKept() throws Exception {
		// Port 0 takes any free port on loopback. The server stays open until settle() has
		// returned, so the reply thread can still accept the one connection.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try (Socket client = server.accept()) {
					// Consumes the request before the partial reply is written.
					client.getInputStream().read(new byte[4096]);
					// one chunk of ten bytes, then the connection drops
					client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\na\r\n0123456789\r\n".getBytes());
				} catch (IOException e) {
				}
			}).start();
			download.onDownloadStart("http://127.0.0.1:" + server.getLocalPort() + "/cut.apk", "", "", "", 0);
			settle();
		}
		// The ten bytes that arrived before the drop must not survive as an apk, and no install
		// intent may follow the failure.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "update_app/cut.apk").exists());
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		assertNull(next(activity));
	}
}
