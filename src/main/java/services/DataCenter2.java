package services;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台数据接口：GET 请求 url，以 UTF-8 文本返回应答；请求失败时返回 "-1"，各页面把它当作“没有更多内容”。
 */
public class DataCenter2 {

	public static String getUrlValues(String url) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "-1";
		} finally {
			if (con != null)
				con.disconnect();
		}
	}
}
