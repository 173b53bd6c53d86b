/*
 * Shows the home news screen: a three-image banner, a date badge and a paged, pull-to-refresh news
 * list with two tabs, latest and regional. Preferences stored under "lock" choose the query
 * filters and labels. getWebData builds a request URL from the fields page and onClickId and hands
 * it to HomeProcess. getData (which builds a new adapter) and getData2 (which reuses the adapter)
 * parse a delimited response string into newsList and linkURL, two lists kept index-aligned so a
 * tapped row finds its link. Banner images are cached as JPEG files under external storage and
 * downloaded by NewsAsyncTask when missing.
 */
package com.galrarel;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.galrarel.banner.Banner;
import com.galrarel.banner.Banner.OnSingleTouchListener;
import com.galrarel.item.NewAdapter;
import com.galrarel.item.News;
import com.galrarel.item.XListView;
import com.weiny.MainActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import process.HomeProcess;

import tool.MyBase;

/**
 * Serves as the XListView refresh and load-more listener and as the click listener for the bottom
 * buttons, the two tabs and the date image.
 */
public class HomeActivity extends Activity implements XListView.IXListViewListener,OnClickListener {// 首页接口

	private TextView head_title;// 标题
	private ArrayList<View> views;// view数组
	private FrameLayout view1;// 头部
	private RelativeLayout view2;
	private LinearLayout view3;// 滚动区
	private RelativeLayout view4;
	private TextView date1;
	private TextView date2;
	private TextView date3;
	private Button information;
	private Button webSchool;
	private Button mine;
	private String[] listData;// 主页数据数组列表
	private String[] firstlineData;
	private String[] lineData;
	private String[] data;
	/**
	 * Rows shown by the list; cleared on refresh and tab switch, appended to by initData and
	 * initData2.
	 */
	private List<News> newsList = new ArrayList<News>();
	private String title;
	private String[] urlData;
	private int start = 0;
	private ImageView dataImage;
	/**
	 * Selected tab: 1 for latest updates, 2 for regional news; sent as the type query parameter.
	 */
	private int onClickId = 1;
	WebView webView = null;
	/**
	 * Banner sources; index i names the cache file img + i + .jpg.
	 */
	private String[] imagesURL = {
			"http://images.example/tuina/wximg/shouyi/wxtop/1.png",
			"http://images.example/tuina/wximg/shouyi/wxtop/2.png",
			"http://images.example/tuina/wximg/shouyi/wxtop/3.png" };
	private NetworkChangeReceiver networkChangeReceiver;
	private IntentFilter intentFilter;
	/**
	 * Page number sent in the query; reset to 1 on refresh or tab switch, raised by one on each
	 * load-more.
	 */
	private int page = 1;
	private String path;// 图片路径
	/**
	 * Link of each row, at the same index as its News in newsList.
	 */
	private List linkURL = new ArrayList();

	private int lineNum = 1;
	private TextView list1;
	private TextView list2;
	private NewAdapter newsAdapter;
	private String toWebNum = "1";
	private Handler mHandler;

	private XListView mListView;
	/**
	 * Static, so the count is shared by every instance of this activity.
	 */
	private static int refreshCnt = 0;
	private Banner pager;
	private ImageView share;
	/**
	 * Time in milliseconds of the last back press that showed the exit hint; 0 until the first
	 * press.
	 */
	private long exitTime = 0;
	private String secondData;
	private String firstData;
	private String shareURL;
	private String totalData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_activity);
		// Registering here lets exit() close this activity through ActivityCollector.finishAll().
		ActivityCollector.addActivity(this);
		// 注册网络状态监听
		intentFilter = new IntentFilter();
		// Listens for connectivity broadcasts; the receiver is unregistered in onDestroy.
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		networkChangeReceiver = new NetworkChangeReceiver();
		registerReceiver(networkChangeReceiver, intentFilter);
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/com.galrarel/cache/";
		// The cache directory must exist before getBitmap writes banner files into it.
		File imagefile = new File(path);
		if (!imagefile.exists()) {
			imagefile.mkdirs();
		}
		setupViews();

		ShareSDK.initSDK(this);
		// setupViews must run first so the list and text views exist; at this call page and
		// onClickId are both 1 and newsAdapter is still null.
		getWebData(page, onClickId);

		views = new ArrayList<View>();

		// 初始化滚动区域，并将控件加入
		pager = (Banner) findViewById(R.id.my_view_pager1);
		// A cached img<i>.jpg is decoded at once; otherwise the ImageView is added empty and
		// filled when its download finishes, which also writes the cache file for the next start.
		for (int i = 0; i < imagesURL.length; i++) {
			ImageView imageView = new ImageView(this);
			String sliceName = "img" + i;
			String slidingpath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/com.galrarel/cache/" + sliceName + ".jpg";
			File slidingfile = new File(slidingpath);
			if (!slidingfile.exists()) {
				showImageByAsyncTask(imageView, imagesURL[i], sliceName);
			} else {
				Bitmap bm = BitmapFactory.decodeFile(slidingpath);
				imageView.setImageBitmap(bm);
			}
			views.add(imageView);
		}
		pager.setViewPagerViews(views);
		pager.setOnSingleTouchListener(new OnSingleTouchListener() {
			// Taps on the banner do nothing.
			@Override
			public void onSingleTouch(int position) {
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(networkChangeReceiver);
	}

	/**
	 * The URL uses the fields page and onClickId rather than the arguments; every shown caller
	 * passes values equal to those fields.
	 */
	public void getWebData(int currentpage,int type) {
		try {
			SharedPreferences read = getSharedPreferences("lock",
					MODE_PRIVATE);
			secondData = read.getString("province", "");//普通资讯关联省
			firstData = read.getString("professional", "");//普通资讯关联专业
			String location = read.getString("location", "");// 地点
			// The saved preference, not the tab field, picks the second filter: 1 sends the
			// province, any other value the location.
			int onClickId1 = read.getInt("onClickId", 0);
			// Encoding as UTF-8 keeps spaces and non-ASCII text valid in the query, e.g. a space
			// becomes +.
			firstData = URLEncoder.encode(firstData, "utf-8");
			location = URLEncoder.encode(location, "utf-8");
			secondData = URLEncoder.encode(secondData, "utf-8");
			String dataUrl = "";
			MyBase bs = (MyBase) getApplicationContext();
			if (onClickId1 == 1) {
				dataUrl = bs.url + "dc.do?act=ios_list" + "&page=" + page
						+ "&type=" + onClickId + "&first=" + firstData
						+ "&second=" + secondData;
			} else {
				dataUrl = bs.url + "dc.do?act=ios_list" + "&page=" + page
						+ "&type=" + onClickId + "&first=" + firstData
						+ "&second=" + location;
			}

			// newsAdapter may still be null here on the first load.
			new HomeProcess(HomeActivity.this, dataUrl, this, newsAdapter,
					newsList, page).execute();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从网络下载图片，并保存到SD卡缓存目录中。
	 * 
	 * @param imageUrl 图片的URL地址
	 * @param imgName 缓存文件名
	 * @return 返回的位图，失败时为null
	 */
	public Bitmap getBitmap(String imageUrl, String imgName) {
		// Downloads and decodes the image, then writes it as quality-100 JPEG to the cache
		// directory under imgName; returns null if the URL is malformed, the connection fails or
		// the data does not decode.
		Bitmap bitmap = null;
		InputStream bbs = null;
		FileOutputStream fos = null;
		String slidingPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/com.galrarel/cache/";
		HttpURLConnection con = null;
		try {

			URL url = new URL(imageUrl);
			con = (HttpURLConnection) url.openConnection();
			bbs = new BufferedInputStream(con.getInputStream());
			bitmap = BitmapFactory.decodeStream(bbs);
			// Undecodable data returns before any cache file is created.
			if (bitmap == null) {
				return null;
			}
			File file = new File(slidingPath + imgName + ".jpg");
			fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			con.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, so streams and the connection are released even after an
			// exception.
			try {
				if (bbs != null)
					bbs.close();
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (con != null)
				con.disconnect();
		}

		// 缓存写入失败时仍返回已下载的图片
		return bitmap;
	}

	/**
	 * 异步方法，图片加载
	 * 
	 * @param imageView 显示图像的imageView
	 * @param url 图片的url
	 */
	public void showImageByAsyncTask(ImageView imageView, String url,
			String imgName) {
		new NewsAsyncTask(imageView).execute(url, imgName);
	}

	/**
	 * 异步方法，图片加载
	 * 
	 */
	public class NewsAsyncTask extends AsyncTask<String, Void, Bitmap> {
		private ImageView mImageView;

		public NewsAsyncTask(ImageView mImageView) {
			this.mImageView = mImageView;
		}

		@Override
		protected Bitmap doInBackground(String... params) {

			// params[0] is the URL and params[1] the cache name, in the order showImageByAsyncTask
			// passes them.
			return getBitmap(params[0], params[1]);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			// Runs on the UI thread; a null result leaves the ImageView without an image.
			mImageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * Finds views, sets labels from the "lock" preferences and wires listeners; it must run before
	 * any response is parsed.
	 */
	public void setupViews() {
		head_title = (TextView) this.findViewById(R.id.head_title);
		
		SharedPreferences read = getSharedPreferences("lock",
				MODE_PRIVATE);
		String professional = read.getString("professional", "");
		String province = read.getString("province", "");
		String location = read.getString("location", "");
		int onClickId1 = read.getInt("onClickId", 0);

		head_title.setText(professional);
		view1 = (FrameLayout) findViewById(R.id.frameLayout1);
		view2 = (RelativeLayout) findViewById(R.id.label1);
		view3 = (LinearLayout) findViewById(R.id.linearLayout);
		view4 = (RelativeLayout) findViewById(R.id.label2);

		mListView = (XListView) findViewById(R.id.lvInfo);
		LayoutInflater inflater = LayoutInflater.from(this);
		View header_view = inflater.inflate(R.layout.list_header_view, null);
		// The header becomes one of the rows in front of the data, which the item click offset
		// accounts for.
		mListView.addHeaderView(header_view);
		ButtonListener b = new ButtonListener();
		share = (ImageView) findViewById(R.id.share);
		share.setOnClickListener(b);
		// One ButtonListener handles both the click that shares and the touch that swaps the
		// pressed image.
		share.setOnTouchListener(b);

		date1 = (TextView) findViewById(R.id.date1);
		date2 = (TextView) findViewById(R.id.date2);
		date3 = (TextView) findViewById(R.id.date3);

		dataImage = (ImageView) findViewById(R.id.dataImage);
		dataImage.setOnClickListener(this);

		information = (Button) findViewById(R.id.information1);
		webSchool = (Button) findViewById(R.id.web_school1);
		mine = (Button) findViewById(R.id.mine1);

		list1 = (TextView) findViewById(R.id.consulting);
		list1.setText("最新更新");
		list2 = (TextView) findViewById(R.id.localconsulting);
		// Same rule as getWebData: stored onClickId 1 labels the tab with the province, any other
		// value with the location.
		if(onClickId1 == 1){
			list2.setText(province+"资讯");
		}else{
			list2.setText(location+"资讯");
		}
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mHandler = new Handler();

		information.setOnClickListener(this);
		webSchool.setOnClickListener(this);
		mine.setOnClickListener(this);
		list1.setOnClickListener(this);
		list2.setOnClickListener(this);
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The two rows in front of the data, header_view being one of them, have no link.
				if (position < 2) {
					return;
				}
				Intent intent = new Intent(HomeActivity.this,
						WebViewActivity.class);
				// newsList and linkURL are filled in the same order, so a row's link sits at the
				// same index. Subtracting 2 skips the rows in front of the data.
				intent.putExtra("dataUrl", linkURL.get(position - 2).toString());
				intent.putExtra("pageNum", toWebNum);
				startActivity(intent);
			}
		});
	}

	/**
	 * Parses a first-page response and attaches a fresh adapter over newsList.
	 */
	public void getData(String url_String) {
		totalData = url_String;
		// The string -1 means no more content: the list's spinners stop and a toast is shown.
		if (!url_String.equals("-1")) {
			if (url_String.indexOf("YESHASDAYS") != -1) {
				listData = url_String.split("YESHASDAYS");
				firstlineData = listData[0].split("AAAAA");// 首行数据拆分
				// Field 1 of the first line is the date image link and field 2 the share link,
				// saved to preferences.
				shareURL = firstlineData[2];
				SharedPreferences.Editor e = getSharedPreferences("lock",
						MODE_PRIVATE).edit();
				e.putString("shareURL", shareURL);
				e.commit();
				List intList = new ArrayList();
				// Strips every non-digit from field 0 and keeps each digit as its own entry, e.g.
				// a field containing 12 yields [1, 2].
				Pattern p = Pattern.compile("[^0-9]");
				Matcher m = p.matcher(firstlineData[0]);
				String result = m.replaceAll("");

				for (int i = 0; i < result.length(); i++) {// 拆分数字
					intList.add(result.substring(i, i + 1));
				}

				// Digits fill the badge from the right: [1, 2] sets date2 to 1 and date3 to 2;
				// zero or more than three digits leave all three unchanged.
				switch (intList.size()) {// 按照日期类型设置
				case 1:
					date3.setText(intList.get(0).toString());
					break;
				case 2:
					date2.setText(intList.get(0).toString());
					date3.setText(intList.get(1).toString());
					break;
				case 3:
					date1.setText(intList.get(0).toString());
					date2.setText(intList.get(1).toString());
					date3.setText(intList.get(2).toString());
					break;
				}
				initData();
			} else {
				listData = url_String.split("BAS_DDSFFG_fK");
				initData2();
			}
			// Replaces any earlier adapter so the list shows the rebuilt newsList.
			newsAdapter = new NewAdapter(this, newsList);
			mListView.setAdapter(newsAdapter);
		} else {
			onLoad();
			Toast.makeText(this, "没有更多内容了", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Same parsing as getData, but notifies the existing adapter instead of creating one, so
	 * getData must have set newsAdapter first.
	 */
	public void getData2(String url_String) {
		totalData = url_String;
		if (!url_String.equals("-1")) {
			if (url_String.indexOf("YESHASDAYS") != -1) {
				listData = url_String.split("YESHASDAYS");
				firstlineData = listData[0].split("AAAAA");// 首行数据拆分
				shareURL = firstlineData[2];
				SharedPreferences.Editor e = getSharedPreferences("lock",
						MODE_PRIVATE).edit();
				e.putString("shareURL", shareURL);
				e.commit();
				List intList = new ArrayList();
				Pattern p = Pattern.compile("[^0-9]");
				Matcher m = p.matcher(firstlineData[0]);
				String result = m.replaceAll("");

				for (int i = 0; i < result.length(); i++) {// 拆分数字
					intList.add(result.substring(i, i + 1));
				}

				switch (intList.size()) {// 按照日期类型设置
				case 1:
					date3.setText(intList.get(0).toString());
					break;
				case 2:
					date2.setText(intList.get(0).toString());
					date3.setText(intList.get(1).toString());
					break;
				case 3:
					date1.setText(intList.get(0).toString());
					date2.setText(intList.get(1).toString());
					date3.setText(intList.get(2).toString());
					break;
				}
				initData();
			} else {
				listData = url_String.split("BAS_DDSFFG_fK");
				initData2();
			}
			newsAdapter.notifyDataSetChanged();
		} else {
			onLoad();
			Toast.makeText(this, "没有更多内容了", Toast.LENGTH_SHORT).show();
		}
	}
	public void initData() {
		// Each record holds a title and a BBBB-joined triple; e.g. T AAAAA a BBBB b BBBB c gives
		// News(a, T, c) and link b.
		lineData = listData[1].split("BAS_DDSFFG_fK"); // 内容拆分
		for (int i = 0; i < lineData.length; i++) {
			data = lineData[i].split("AAAAA");
			News news;
			title = data[0];
			urlData = data[1].split("BBBB");
			news = new News(urlData[0], title, urlData[2]);
			newsList.add(news);
			linkURL.add(urlData[1]);
		}

	}

	public void initData2() {
		// Used when the response has no first line: every piece is a record parsed as in initData.
		for (int i = 0; i < listData.length; i++) {
			data = listData[i].split("AAAAA");
			News news;
			title = data[0];
			urlData = data[1].split("BBBB");
			news = new News(urlData[0], title, urlData[2]);
			newsList.add(news);
			linkURL.add(urlData[1]);
		}

	}

	/**
	 * Ends both the pull-to-refresh and the load-more indicators.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Runs the reload after 2000 ms on the handler created in setupViews.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				start = ++refreshCnt;
				// Clearing both lists together keeps them index-aligned for the next page 1.
				newsList.clear();
				linkURL.clear();
				page = 1;
				if (onClickId == 1) {
					getWebData(page, 1);
				}
				if (onClickId == 2) {
					getWebData(page, 2);
				}
				// A new adapter is set at once so the cleared list shows empty until data arrives.
				newsAdapter = new NewAdapter(HomeActivity.this, newsList);
				mListView.setAdapter(newsAdapter);
				onLoad();
			}
		}, 2000);

	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {

				// page only advances while the tab is 1 or 2.
				if (onClickId == 1) {
					page++;
					getWebData(page, 1);
				}
				if (onClickId == 2) {
					page++;
					getWebData(page, onClickId);
				}
				newsAdapter.notifyDataSetChanged();
				onLoad();

			}
		}, 2000);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.information1: {
			// Opens a new home screen on top without finishing this one, unlike the other two
			// buttons.
			Intent intent = new Intent(HomeActivity.this, HomeActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.web_school1: {
			Intent intent = new Intent(HomeActivity.this,
					VideoListActivity.class);
			startActivity(intent);
			this.finish();
			break;
		}
		case R.id.mine1: {
			Intent intent = new Intent(HomeActivity.this, MainActivity.class);
			startActivity(intent);
			this.finish();
			break;
		}
		case R.id.dataImage: {
			// Until a response with a first line is parsed there is no link to open.
			if (firstlineData == null) {
				break;
			}
			Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
			intent.putExtra("dataUrl", firstlineData[1]);
			intent.putExtra("pageNum", toWebNum);
			startActivity(intent);
			break;
		}
		case R.id.consulting://最新更新
			list1.setBackgroundResource(R.color.TextViewBackground1);
			// Colors are ARGB ints; the selected tab gets white text, the other the blue
			// 0xff44aada.
			list1.setTextColor(0xffffffff);
			list2.setBackgroundResource(R.color.TextViewBackground2);
			list2.setTextColor(0xff44aada);
			newsList.clear();// 释放List列表，为下一次添加数据
			onClickId = 1;
			linkURL.clear();
			page = 1;
			// List, links and page are reset before the request so the new tab starts from page 1.
			getWebData(page,onClickId);
			// Before the first page arrives there is no adapter yet.
			if (newsAdapter != null)
				newsAdapter.notifyDataSetChanged();
			break;
		case R.id.localconsulting:// 地区资讯
			list1.setBackgroundResource(R.color.TextViewBackground2);
			list1.setTextColor(0xff44aada);
			list2.setBackgroundResource(R.color.TextViewBackground1);
			list2.setTextColor(0xffffffff);
			newsList.clear();// 释放List列表，为下一次添加数据
			onClickId = 2;
			linkURL.clear();
			page = 1;
			getWebData(page,onClickId);
			// Before the first page arrives there is no adapter yet.
			if (newsAdapter != null)
				newsAdapter.notifyDataSetChanged();
			break;

		}

	}

	class ButtonListener implements OnClickListener, OnTouchListener {

		@Override
		public void onClick(View v) {
			// Only the share icon is wired to this listener, so other ids are ignored.
			if (v.getId() == R.id.share) {
				showShare();
			}
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (v.getId() == R.id.share) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					share.setImageResource(R.drawable.share);
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					share.setImageResource(R.drawable.sharea);
				}
			}
			// Returning false lets the click still reach onClick after the image swap.
			return false;
		}
	};

	// 分享
	private void showShare() {
		OnekeyShare oks = new OnekeyShare();

		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 分享标题
		oks.setTitle("健康速览");
		// 标题链接
		oks.setTitleUrl("http://sharesdk.cn");

		// 分享文本
		oks.setText("健康速览");
		oks.setImageUrl("https://mobile.umeng.com/images/pic/home/social/img-1.png");
		// shareURL is set only when getData or getData2 parses a first line; before that it is
		// null.
		oks.setUrl(shareURL);
		oks.setComment("我是测试评论文本");
		oks.setSite("ShareSDK");
		oks.setSiteUrl("http://sharesdk.cn");

		// 启动分享GUI
		oks.show(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// The back key is always consumed; any exception from exit() is discarded.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				exit();
			} catch (Exception e) {
			}
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	public void exit() {
		// A second press within 1000 ms exits: a press at t shows the hint, one at t + 800 closes
		// all activities.
		if ((System.currentTimeMillis() - exitTime) > 1000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			// 退出所有Activity
			ActivityCollector.finishAll();
			// Ends the process after the activities are finished.
			System.exit(0);
		}
	}

	/**
	 * Deletes everything under root recursively but keeps root itself; listFiles returns null for
	 * a plain file or a read error, so nothing happens then.
	 */
	private void deleteAllFiles(File root) {
		File[] files = root.listFiles();
		if (files != null)
			for (File f : files) {
				if (f.isDirectory()) { // 判断是否为文件夹
					deleteAllFiles(f);
					try {
						f.delete();
					} catch (Exception e) {
					}
				} else {
					if (f.exists()) { // 判断是否存在
						// On a plain file this call finds no children and returns at once, leaving
						// only the delete.
						deleteAllFiles(f);
						try {
							f.delete();
						} catch (Exception e) {
						}
					}
				}
			}
	}

}
