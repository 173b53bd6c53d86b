package com.weiny;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.galrarel.ActivityCollector;
import com.galrarel.HomeActivity;
import com.galrarel.R;
import com.galrarel.VideoListActivity;

import java.io.File;

import process.DownloadingProcess;

import tool.MyBase;

/**
 * “我的”页面：网页显示 MyBase.about，页内的下载（更新安装包）交给 DownloadingProcess，存到
 * update_app/ 后打开安装。
 */
public class MainActivity extends Activity implements View.OnClickListener {
	private String downloadUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		ActivityCollector.addActivity(this);
		WebView webView = (WebView) findViewById(R.id.webView1);
		webView.setWebViewClient(new WebViewClient());
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				downloadUrl = url;
				new DownloadingProcess(MainActivity.this, url,
						MainActivity.this, "正在下载...", url).execute();
			}
		});
		webView.loadUrl(((MyBase) getApplicationContext()).about);
		findViewById(R.id.information3).setOnClickListener(this);
		findViewById(R.id.web_school3).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.information3:
			startActivity(new Intent(this, HomeActivity.class));
			finish();
			break;
		case R.id.web_school3:
			startActivity(new Intent(this, VideoListActivity.class));
			finish();
			break;
		}
	}

	/**
	 * 下载完成：打开 update_app/ 下的安装包。
	 */
	public void done() {
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/update_app/"
				+ downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	public void done2() {
		Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
	}
}
