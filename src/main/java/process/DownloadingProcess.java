/*
 * Downloads one file while a non-cancelable progress dialog is shown, then tells MainActivity
 * whether the file reached external storage. doInBackground takes the file name from the download
 * address, records the full target path in temp_filename and calls downFile. downFile opens the
 * connection and hands the stream and its reported length to write2SDFromInput. That method copies
 * the data into update_app/ under SDPATH, updating the static progress counters and posting
 * percentages to the dialog. onPostExecute closes the dialog and calls done or done2.
 */
package process;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ListView;

import com.weiny.MainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import services.FileUtils;
import services.HttpDownloader;

public class DownloadingProcess extends AsyncTask {
	private String SDPATH;
	ProgressDialog progressDialog = null;
	Context context = null;
	String urls = null;
	MainActivity act = null;
	String msg = null;
	String urlsdownload_ = null;
	Runnable runnable = null;
	String temp_filename = "";

	String url_string = null;
	ListView listview = null;

	private URL url = null;

	private int FILESIZE = 4 * 1024;

	public DownloadingProcess(Context context, String urls, MainActivity act,
			String msg, String urlsdownload) {
		super();
		this.urlsdownload_ = urlsdownload;
		this.context = context;
		this.act = act;
		this.urls = urls;
		this.msg = msg;
	}

	@Override
	protected void onPreExecute() {

		progressDialog = ProgressDialog.show(context, "", msg, true);
		progressDialog.setCancelable(false);
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {	
		HttpDownloader hd = new HttpDownloader();
		// Everything after the last '/' becomes the file name, so ".../app.apk" gives "app.apk";
		// an address ending in '/' gives an empty name.
		String filename = this.urlsdownload_.substring(
				this.urlsdownload_.lastIndexOf("/") + 1,
				this.urlsdownload_.length());
		// SDPATH must be set before downFile runs, because createSDDir, createSDFile and
		// isFileExist all build their paths from it.
		SDPATH = Environment.getExternalStorageDirectory() + "/";
		try {
			temp_filename = SDPATH + "update_app/" + filename;
			downFile(this.urlsdownload_, "update_app/", filename);

		} catch (Exception e) {
		}
		return "";

	}

	@Override
	protected void onPostExecute(Object result) {// 执行结果
		progressDialog.dismiss();
		// The outcome is judged only by whether the target file exists; write2SDFromInput deletes
		// the partial file when the copy throws, so an interrupted download leads to done2.
		File file = new File(temp_filename);
		if (file.exists()) {
			act.done();
		} else {
			act.done2();
		}
		String url_string = (String) result;
		Intent intent = new Intent(Intent.ACTION_VIEW);

		super.onPostExecute(result);
	}

	/**
	 * Static, so they are shared by every instance: totalsfilesiez holds the server-reported
	 * length and nowsize the bytes written so far.
	 */
	public static int totalsfilesiez = 100;
	public static int nowsize = 1;

	public void justChangeit() {

		// The dialog may only be changed on the UI thread, so the download loop posts the update
		// there.
		act.runOnUiThread(new Runnable() {
			public void run() {
				int itest = (int) ((nowsize / totalsfilesiez) * 100.0f);
				// Float division gives the percentage; 512 of 2048 bytes prints "25.0", and the
				// text before the dot, "25", is shown.
				String aa = (float) nowsize / totalsfilesiez * 100.0f + "";
				String test = aa.substring(0, aa.indexOf("."));
				progressDialog.setMessage("已经下载  " + test + "% ");

			}
		});

	}

	/**
	 * Reads the whole response line by line and joins the lines without separators; on failure it
	 * returns whatever was read so far, possibly an empty string.
	 */
	public String download(String urlStr) {
		StringBuffer sb = new StringBuffer();
		String line = null;
		BufferedReader buffer = null;
		try {
			url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			buffer = new BufferedReader(new InputStreamReader(
					urlConn.getInputStream()));
			while ((line = buffer.readLine()) != null) {
				sb.append(line);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (buffer != null) {
					buffer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	public int downFile(String urlStr, String path, String fileName) {
		InputStream inputStream = null;
		try {
			FileUtils fileUtils = new FileUtils();
			URL url = new URL(urlStr);
			URLConnection con = url.openConnection();
			con.connect();
			inputStream = con.getInputStream();
			// getContentLength returns -1 when the server sends no length, and write2SDFromInput
			// then skips the percentage updates.
			File file = write2SDFromInput(path, fileName, inputStream,
					con.getContentLength());
			if (file == null) {
				return -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				System.out.println("文件流阻断");
			}
		}
		// Returns 0 on success and -1 when connecting or copying fails.
		return 0;
	}

	
	public InputStream getInputStreamFromURL(String urlStr) {
		InputStream inputStream = null;
		try {
			url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			inputStream = urlConn.getInputStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inputStream;
	}

	
	public String getSDPATH() {
		return SDPATH;
	}

	
	public File createSDFile(String fileName) throws IOException {
		File file = new File(SDPATH + fileName);
		// createNewFile leaves an existing file in place, and the FileOutputStream opened on it
		// afterwards truncates it.
		file.createNewFile();
		return file;
	}

	
	public File createSDDir(String dirName) {
		File dir = new File(SDPATH + dirName);
		// mkdir creates only the last directory level and returns false when it already exists;
		// the result is ignored either way.
		dir.mkdir();
		return dir;
	}

	public boolean isFileExist(String fileName) {
		File file = new File(SDPATH + fileName);
		return file.exists();
	}

	
	public File write2SDFromInput(String path, String fileName,
			InputStream input, int fillesize) {
		File file = null;
		FileOutputStream output = null;
		try {
			createSDDir(path);
			file = createSDFile(path + fileName);
			output = new FileOutputStream(file);

			byte buffer[]= new byte[1024];
			this.totalsfilesiez = fillesize;
			int temp = 0;
			int len = 0;
			while ((temp = input.read(buffer)) != -1) {
				output.write(buffer, 0, temp);
				len = len + temp;
				DownloadingProcess.nowsize = len;
				if (fillesize > 0) {// 长度未知时不显示百分比
					this.justChangeit();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// 下载中断，删除不完整的文件
			if (file != null) {
				file.delete();
			}
			file = null;
		} finally {
			try {
				output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

}
