/*
 * Shows a lecture home screen with a sliding banner, three fixed images, four entry images and a
 * video list, all backed by a cache directory on external storage. onCreate looks up the views in
 * setupViews, then getWebData and getImageUrl start server requests built from the stored
 * "professional" and "province" preferences. getImageData, getImageUrlData and getVideoListData
 * take delimiter-separated response strings, parse them and fill the views. Each image is read
 * from the cache by a fixed file name when present; otherwise NewsAsyncTask downloads it through
 * getBitmap, which also writes it to the cache. Cached files are wiped when the stored image
 * versions change or when onCreate sees a changed selection, so the next load downloads fresh
 * copies.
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
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.bce.videoplayer.demo.SimplePlayActivity;
import com.galrarel.banner.Banner;
import com.galrarel.item.MyListView;
import com.galrarel.item.MyScrollView;
import com.galrarel.item.Videos;
import com.galrarel.item.VideosAdapter;
import com.weiny.MainActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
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

import process.AboutProcess;
import process.GetWelcomeProcess;
import process.VideoListProcess;

import tool.BitmapUtil;
import tool.MyBase;

/**
 * The activity itself is the click listener for the tab, bottom-bar and entry views registered in
 * setupViews.
 */
public class VideoListActivity extends Activity implements View.OnClickListener {
	private ArrayList<View> views;
	private ImageView img1,img2,img3;
	private TextView about,title;
	private TextView showVideo;
	private VideosAdapter adapter;
	/**
	 * videos and videoLink are parallel: index i of the adapter's data matches index i of
	 * videoLink, which the list item click relies on.
	 */
	private List<Videos> videos=new ArrayList<Videos>();
	private MyListView listView;
	private Banner pager;
	private  String [] lineData,singleLineData,fixedImage,slidingImage,imageURL;
	private LinearLayout label;//标签
	private ScrollView imagePage;//页面滚动框
	private MyScrollView myScrollView;
	private Button information,webSchool,mine;
	private ImageView share;
	MyBase base;
	private Bitmap bm;
	private List videoLink=new ArrayList();
	/**
	 * imageLink holds fixed-image URLs, each appended once per field of its entry, so twice for a
	 * two-field entry; url holds the click-through links of entries whose second field is not
	 * "-1", appended the same way.
	 */
	private List imageLink =new ArrayList();
	private List url = new ArrayList();
	/**
	 * Passed as the pageNum extra when the third fixed image opens a web page.
	 */
	private String toWebNum = "2";
	private String shareURL,firstData,secondData;
	private String linkNum;
	private IntentFilter intentFilter;
	private NetworkChangeReceiver networkChangeReceiver;
	private String leftImages,rightImages;
	private String imageName;
	private String [] leftImageData,rightImageData;
	private ImageView myCourses,offlineDownload,bookStore,historicalRecord;
	/**
	 * Addresses of the four entry images; each is downloaded only when its cache file is missing.
	 */
	private String mUrl1 ="http://img.lecture-cdn.example:8080/learn_backB/WELCOME/1.png" ;
	private String mUrl2 ="http://img.lecture-cdn.example:8080/learn_backB/WELCOME/2.png" ;
	private String mUrl3 ="http://img.lecture-cdn.example:8080/learn_backB/WELCOME/3.png" ;
	private String mUrl4 ="http://img.lecture-cdn.example:8080/learn_backB/WELCOME/4.png" ;
	private List <String>urlList = new ArrayList<String>();
	private String url1,url2,url3,url4;
	private String Xurl1,Xurl2,Xurl3,Xurl4;
	/**
	 * Image versions parsed from the server and compared to the stored "fixedImage" and
	 * "slidingImage" preferences.
	 */
	private int versionNum1,versionNum2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_list_activity);
		// Registered so exit() can finish every collected activity at once.
		ActivityCollector.addActivity(this);
		intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		networkChangeReceiver = new NetworkChangeReceiver();
		// Registered here and unregistered in onDestroy, so the receiver's lifetime matches this
		// activity's.
		registerReceiver(networkChangeReceiver, intentFilter);
		base = (MyBase)getApplicationContext();
		SharedPreferences spf = getSharedPreferences("lock",MODE_PRIVATE);
		String firstNum = spf.getString("zhuanye", ""); 
		String firstNum2 = spf.getString("professional", ""); 
		// The cache is wiped only when "zhuanye" is set, base.startId is 2 and "zhuanye" differs
		// from "professional"; images are cached under fixed names, so without the wipe the new
		// selection would reuse them.
		if(!firstNum.equals("")){
			if(base.startId==2){
				if(!firstNum2.equals(firstNum)){
				String path = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/com.galrarel/cache";
				File root = new File(path);				
				deleteAllFiles(root);
			}
		}
			}
		// setupViews must run first because the parsing methods write into the views it looks up.
		// getWebData must precede getImageUrl because it sets the URL-encoded firstData and
		// secondData used in that query; otherwise they would be concatenated as the text null.
		setupViews();//控件设置
		getWebData();//获取图片数据
		getImageUrl();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(networkChangeReceiver);
		// Resets startId so the cache check in onCreate does not fire again until startId is 2
		// once more.
		base.startId =1;
		// Detaches the bitmaps before recycling so no view is left drawing a recycled bitmap.
		img1.setImageBitmap(null);
		img2.setImageBitmap(null);
		img3.setImageBitmap(null);
		if (bm != null && !bm.isRecycled()) { 	   
		    bm.recycle(); 
		    bm = null; 
		}
		   System.gc();
		   
	}
	
	

	//通过URL得到图片并保存在缓存中
	public Bitmap getBitmap(String path,String imgName) {
	    InputStream is = null;
	    HttpURLConnection conn = null;
	    FileOutputStream out = null;
	    Bitmap bitmap = null;
	    try {
	    	String dir = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/com.galrarel/cache/";
	        URL url = new URL(path);
	        conn = (HttpURLConnection) url
	                .openConnection();
	        is = new BufferedInputStream(conn.getInputStream());
	        bitmap = BitmapFactory.decodeStream(is);
	        // Decoding failed; nothing is cached, so the next load tries the download again.
	        if (bitmap == null) {
	        	conn.disconnect();
	        	return null;
	        }
	        // The file always gets a .jpg name and JPEG bytes, whatever format the server sent.
	        File f = new File(dir + imgName + ".jpg");  
			out = new FileOutputStream(f);  
			bitmap.compress(Bitmap.CompressFormat.JPEG,100, out);  
			out.flush();  
			out.close(); 
	        conn.disconnect();
	        return bitmap;
	    } catch (MalformedURLException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        if (is != null) {
	            try {
	                is.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	        if (out != null) {
	            try {
	                out.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	        if (conn != null) {
	            conn.disconnect();
	        }
	    }
	    //缓存写入失败时仍返回已下载的图片
	    return bitmap;
	}
	//设置imageView
	public void showImageByAsyncTask(ImageView imageView, String url,String imgName) {
	    new NewsAsyncTask(imageView).execute(url,imgName);//在AsyncTask中下载网络图片
	}
	/**
	 * Downloads on a background thread and applies the result on the UI thread. Parameters are
	 * positional: the URL first, then the cache file name without extension.
	 */
	public class NewsAsyncTask extends AsyncTask<String, Void, Bitmap> {
	    private ImageView mImageView;
	    private String mimgName;
	    public NewsAsyncTask(ImageView imageView) {
	        mImageView = imageView;
	        
	        
	    }
	    @Override
	    protected Bitmap doInBackground(String... params) {
	    	
	        return getBitmap(params[0],params[1]);//下载图片,
	    }
	    @Override
	    protected void onPostExecute(Bitmap bitmap) {
	        super.onPostExecute(bitmap);
	        // A failed download yields null, which clears the view's image.
	        mImageView.setImageBitmap(bitmap);//给ImageView加上下载的图片
	    }
	}
	//从服务器获取图片下载的URL地址及版本号
	public void getWebData() {
		try{
			//请求数据
			SharedPreferences spf = getSharedPreferences("lock",MODE_PRIVATE);
			secondData = spf.getString("province", ""); 
			firstData = spf.getString("professional", ""); 
			//对数据进行编码
			firstData = URLEncoder.encode(firstData, "utf-8");
			secondData = URLEncoder.encode(secondData, "utf-8");
			String ip = base.url+"dc.do?act=ios_shoool_threeimage"
					+ "&first=" +firstData
					+ "&second=" +secondData;
			
			AboutProcess vlp = new AboutProcess(this,ip,VideoListActivity.this);
			vlp.execute();
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
	}
	//获取请求的数据
	public void getImageData(String url_String){
		String urlData [] = url_String.split("OWYESSPLITR");
		if (urlData.length < 2) {
			return;
		}
		leftImages = urlData[0];
		rightImages = urlData[1];
		leftImageData = leftImages.split(":::");//分隔左边数据
		rightImageData = rightImages.split(":::");//分隔右边数据
		if (leftImageData.length < 2 || rightImageData.length < 2) {
			return;
		}
		try {
			versionNum1 = Integer.parseInt(leftImageData[1].trim());
			versionNum2 = Integer.parseInt(rightImageData[1].trim());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return;
		}
		SharedPreferences spf = getSharedPreferences("lock",
				MODE_PRIVATE);
		int version1 = spf.getInt("fixedImage", 0); 
		int version2 = spf.getInt("slidingImage", 0); 
		// Cache files are keyed by position (slidingName0, fixedName1 and so on), not by URL, so a
		// changed image reaches the screen only when the server raises a version and this wipe
		// forces new downloads. Stored versions default to 0.
		if(version1!= versionNum1 || version2!= versionNum2){
			String path = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/com.galrarel/cache";
			File file = new File(path);
			deleteAllFiles(file);
			
		}
		SharedPreferences.Editor editor = getSharedPreferences("lock",
	  			MODE_PRIVATE).edit();
	  	// Saved before any image loads, so the next run compares against these values even if some
	  	// downloads fail.
	  	editor.putInt("fixedImage", versionNum1);
	  	editor.putInt("slidingImage", versionNum2);
	  	editor.commit();
	  	fixedImage = leftImageData[0].split("AAAA");//前三张图片 
		slidingImage = rightImageData[0].split("AAAA");//轮播图片数据
		views = new ArrayList<View>();
	
		//轮播图片
		for (int i = 0; i < slidingImage.length; i++) {
			String imgData []=slidingImage[i].split("/");
			String slidingName = "slidingName"+i;
			ImageView imageView = new ImageView(this);
			//去SD卡查找有没图片，有就默认显示
			 String slidingpath = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/com.galrarel/cache/"+slidingName+".jpg";
			 File file3 = new File(slidingpath);
             if(file3.exists()){
                 Bitmap bm = BitmapFactory.decodeFile(slidingpath);
                 imageView.setImageBitmap(bm);
             }else{
            	 
            	 showImageByAsyncTask(imageView, slidingImage[i],slidingName);
             }
			views.add(imageView);
		}
		// The banner receives every slide view at once; slides still downloading fill in when
		// their task completes.
		pager.setViewPagerViews(views);
		// Slide taps currently do nothing.
		pager.setOnSingleTouchListener(new Banner.OnSingleTouchListener() {
			@Override
			public void onSingleTouch(int position) {//Item点击监听 
			}
		});
		//分割左边图片并放入imageLink中
		for (int i = 0; i < fixedImage.length; i++) {
			imageURL = fixedImage[i].split("XXXX");
			if (imageURL.length < 2) {
				continue;
			}
			// The inner loop adds the entry once per field, so a two-field entry appears twice in
			// imageLink, and twice in url when linked. Entries a, b, c give [a, a, b, b, c, c],
			// which is why getImageFromURL reads indexes 0, 2 and 4.
			for(int j = 0;j <imageURL.length;j++){
				if (imageURL[1].equals("-1")) {
					imageLink.add(imageURL[0]);
				} else {
					imageLink.add(imageURL[0]);
					url.add(imageURL[1]);
				}
			}
		}
        getImageFromURL();
	}
	/**
	 * Loads the three fixed images and the four entry images, each from its cache file when
	 * present, otherwise through a download that also fills the cache. Cached fixed images are
	 * decoded through BitmapUtil with the screen width and height; cached entry images are decoded
	 * with BitmapFactory directly.
	 */
	public void getImageFromURL(){
		 DisplayMetrics dm = new DisplayMetrics();   
		 getWindowManager().getDefaultDisplay().getMetrics(dm);   
		  int screenWidth = dm.widthPixels;   
		  int screenHeigh = dm.heightPixels;   
		// linkAt yields null when imageLink is shorter than the requested index.
		String url1 = linkAt(0);
		String url2 = linkAt(2);
		String url3 = linkAt(4);
		 String path1 = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/com.galrarel/cache/"+"fixedName1"+".jpg";
		 File file1 = new File (path1);
		 if(file1.exists()){
			 try {
				bm = BitmapUtil.getBitmapByPath(path1, BitmapUtil.getOptions(path1), screenWidth, screenHeigh);
				img1.setImageBitmap(bm);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		 }else{
			 showImageByAsyncTask(img1, url1,"fixedName1");
		 }
		// img2 is cached as fixedName3 and img3 as fixedName2; the download calls below use the
		// same names, so reads and writes stay matched.
		String path2 = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/com.galrarel/cache/"+"fixedName3"+".jpg";
		File file2 = new File (path2);
		if(file2.exists()){
			try {
				bm = BitmapUtil.getBitmapByPath(path2, BitmapUtil.getOptions(path2), screenWidth, screenHeigh);
				img2.setImageBitmap(bm);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			
			
		}else{
		 showImageByAsyncTask(img2, url2,"fixedName3");
		}
		String path3 = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/com.galrarel/cache/"+"fixedName2"+".jpg";
		File file3 = new File (path3);
		if(file3.exists()){
			try {
				bm = BitmapUtil.getBitmapByPath(path3, BitmapUtil.getOptions(path3), screenWidth, screenHeigh);
				img3.setImageBitmap(bm);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			
		}else{
		 showImageByAsyncTask(img3, url3,"fixedName2");
		}
		// Opens the first link collected in url in the web view; with no linked entries the tap is
		// ignored.
		img3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if (url.isEmpty()) {
						return;
					}
					Intent intent = new Intent(VideoListActivity.this, WebViewActivity.class);
					intent.putExtra("dataUrl",url.get(0).toString());
					intent.putExtra("pageNum",toWebNum);
					startActivity(intent);
			}
		});
		//入口图片加载
		String ImgPath1 = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/com.galrarel/cache/"+"myCourses"+".jpg";
        File file4 = new File(ImgPath1);
        if(file4.exists()){
            Bitmap bm = BitmapFactory.decodeFile(ImgPath1);
            myCourses.setImageBitmap(bm);
        }else{
            showImageByAsyncTask(myCourses,mUrl1,"myCourses");
        }
        String ImgPath2 = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/com.galrarel/cache/"+"offlineDownload"+".jpg";
        File file5 = new File(ImgPath2);
        if(file5.exists()){
            Bitmap bm = BitmapFactory.decodeFile(ImgPath2);
            offlineDownload.setImageBitmap(bm);
        }else{
            showImageByAsyncTask(offlineDownload,mUrl2,"offlineDownload");
        }
        String ImgPath3 = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/com.galrarel/cache/"+"bookStore"+".jpg";
        File file6 = new File(ImgPath3);
        if(file6.exists()){
            Bitmap bm = BitmapFactory.decodeFile(ImgPath3);
            bookStore.setImageBitmap(bm);
        }else{
            showImageByAsyncTask(bookStore,mUrl3,"bookStore");
        }
        String ImgPath4 = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/com.galrarel/cache/"+"historicalRecord"+".jpg";
        File file7 = new File(ImgPath4);
        if(file7.exists()){
            Bitmap bm = BitmapFactory.decodeFile(ImgPath4);
            historicalRecord.setImageBitmap(bm);
        }else{
            showImageByAsyncTask(historicalRecord,mUrl4,"historicalRecord");
        }
	}
	/**
	 * Bounds-checked read of imageLink that returns null instead of throwing when index is past
	 * the end.
	 */
	private String linkAt(int index) {
		return imageLink.size() > index ? imageLink.get(index).toString() : null;
	}
	/**
	 * Builds the getWelcome query from firstData and secondData, which getWebData must already
	 * have encoded, and starts GetWelcomeProcess.
	 */
	public void getImageUrl(){
		String ip = base.url+"dc.do?act=getWelcome"
				+ "&first="+firstData
				+ "&second="+secondData;
		GetWelcomeProcess gwp = new GetWelcomeProcess(this,ip,VideoListActivity.this);
		gwp.execute();
	}
	/**
	 * Needs at least five AABBCC-separated parts: the first four become the web view targets of
	 * the entry images in onClick, and the fifth is stored as the welcomeImgV preference. A
	 * shorter response leaves Xurl1 to Xurl4 unchanged, null until a valid response arrives.
	 */
	public void getImageUrlData(String urlString){
		String urlData [] = urlString.split("AABBCC");
		if (urlData.length < 5) {
			return;
		}
		Xurl1 = urlData[0];
		Xurl2 = urlData[1];
		Xurl3 = urlData[2];
		Xurl4 = urlData[3];
		System.out.println("XXXXX "+Xurl1+Xurl2+Xurl3+Xurl4);
	  	SharedPreferences.Editor editor = getSharedPreferences("lock",
	  			MODE_PRIVATE).edit();
	  	editor.putString("welcomeImgV", urlData[4]);
	  	editor.commit();
	}
	//初始化改变控件属性
	public void setupViews() {
		pager = (Banner) findViewById(R.id.my_view_pager2);//轮播图
		myCourses = (ImageView)findViewById(R.id.my_courses);
		offlineDownload = (ImageView)findViewById(R.id.offline_download);
		historicalRecord = (ImageView)findViewById(R.id.historical_record);
		bookStore = (ImageView)findViewById(R.id.book_store);
		ButtonListener b = new ButtonListener();
		share = (ImageView)findViewById(R.id.share);
		share.setOnClickListener(b);
		// One listener handles both click and touch: touch swaps the share icon and returns false,
		// so the click still reaches onClick.
		share.setOnTouchListener(b);
		title = (TextView) findViewById(R.id.head_title);
		SharedPreferences spf = getSharedPreferences("lock",MODE_PRIVATE);
		shareURL = spf.getString("shareURL", "");
		String  professional = spf.getString("professional","");
		Toast.makeText(this, "当前专业："+professional, Toast.LENGTH_SHORT).show();
		title.setText(professional);
		img1 = (ImageView)findViewById(R.id.img1);
		img2 = (ImageView)findViewById(R.id.img2);
		img3 = (ImageView)findViewById(R.id.img3);
		imagePage = (ScrollView)findViewById(R.id.video_scroll_view);
		label = (LinearLayout)findViewById(R.id.label);
		myScrollView = (MyScrollView)findViewById(R.id.my_scroll_view);
		listView = (MyListView) findViewById(R.id.video);
        about = (TextView) findViewById(R.id.about);
        showVideo = (TextView) findViewById(R.id.show_video_list);
        information = (Button)findViewById(R.id.information2);
        webSchool = (Button)findViewById(R.id.web_school2);
        mine = (Button) findViewById(R.id.mine2);
        //为各控件添加监听器
        myCourses.setOnClickListener(this);
        offlineDownload.setOnClickListener(this);
        historicalRecord.setOnClickListener(this);
        bookStore.setOnClickListener(this);
        information.setOnClickListener(this);
        webSchool.setOnClickListener(this);
        mine.setOnClickListener(this);
        about.setOnClickListener(this);
        showVideo.setOnClickListener(this);
        // position indexes videoLink directly; this holds because getVideoListData appends to
        // videos and videoLink together and skips malformed rows for both.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent =new Intent(VideoListActivity.this, SimplePlayActivity.class);
				//videoLink存放listview的url地址
				String url = videoLink.get(position).toString();
				// The player is given its URL through the application object, so urlplay must be
				// set before startActivity.
				base.urlplay=url;
				startActivity(intent);
			}
		});
	}
	//响应控件事件
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.information2:
			Intent intent = new Intent("com.list.demo.HomeActivity.ACTION_START");
			startActivity(intent);
			finish();
			break;
		case R.id.web_school2:
		    Intent intent2 = new Intent("com.list.demo.VideoListActivity.ACTION_START");
			startActivity(intent2);
			break;
		case R.id.mine2:
			Intent intent3 = new Intent(this, MainActivity.class);
			startActivity(intent3);
			finish();
			break;
		case R.id.about:// 切换到图文讲座按键，改变控件属性操作
			about.setBackgroundResource(R.color.TextViewBackground1);
            about.setTextColor(0xffffffff);
            showVideo.setBackgroundResource(R.color.TextViewBackground2); 
            showVideo.setTextColor(0xff44aada);
            myScrollView.setVisibility(View.GONE);
            label.setVisibility(View.VISIBLE);
			imagePage.setVisibility(View.VISIBLE);
			// Refetches the image data every time this tab is selected.
			getWebData();
			break;
		case R.id.show_video_list:// 切换到视频讲座按键，改变控件属性操作
			about.setBackgroundResource(R.color.TextViewBackground2); 
			about.setTextColor(0xff44aada);
            showVideo.setBackgroundResource(R.color.TextViewBackground1);
            showVideo.setTextColor(0xffffffff);
			myScrollView.setVisibility(View.VISIBLE);
			label.setVisibility(View.GONE);
			imagePage.setVisibility(View.GONE);
			// Uses firstData from getWebData, so the video query carries the encoded professional
			// value.
			getWebData1();
			break;
	    // Entry images open WebViewActivity with the targets parsed by getImageUrlData; before
	    // that response arrives the dataUrl extra is null.
	    case R.id.my_courses:
	    	Intent intent4 = new Intent(VideoListActivity.this, WebViewActivity.class);
	    	System.out.println("XXX oooo "+Xurl1);
	    	intent4.putExtra("dataUrl",Xurl1);
			startActivity(intent4);
	    	break;
	    case R.id.offline_download:
	    	Intent intent5 = new Intent(VideoListActivity.this, WebViewActivity.class);
	    	System.out.println("XXX oooo "+Xurl4);
	    	intent5.putExtra("dataUrl",Xurl2);
			startActivity(intent5);
	    	break;
	    case R.id.historical_record:
	    	Intent intent6 = new Intent(VideoListActivity.this, WebViewActivity.class);
	    	System.out.println("XXX oooo "+Xurl2);
	    	intent6.putExtra("dataUrl",Xurl4);
			startActivity(intent6);
	    	break;
	    case R.id.book_store:
	    	Intent intent7 = new Intent(VideoListActivity.this, WebViewActivity.class);
	    	System.out.println("XXX oooo "+Xurl3);
	    	intent7.putExtra("dataUrl",Xurl3);
			startActivity(intent7);
	    	break;	
	    default:
			break;
		}
		
	}
	//分享
	private void showShare(){
		OnekeyShare oks = new OnekeyShare(); 
		//关闭sso授权
		oks.disableSSOWhenAuthorize(); 
		// title标题
		oks.setTitle("医学全在线");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://sharesdk.cn");
		// text是分享文本
		oks.setText("医学全在线");
		//分享网络图片 
		oks.setImageUrl("https://mobile.umeng.com/images/pic/home/social/img-1.png");
		// url是分享的链接
		oks.setUrl(shareURL);
		// comment是对这条分享的评论
		oks.setComment("我是测试评论文本");
		// site是分享此内容的网站名称
		oks.setSite("ShareSDK"); 
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://sharesdk.cn");
		// 启动分享GUI   
		oks.show(this);
		}
	    /**
	     * Handles only the share icon; other ids fall through with no effect.
	     */
	    class ButtonListener implements View.OnClickListener, View.OnTouchListener{  

		Intent intent;  

		@Override  
		public void onClick( View v ){  

			switch( v.getId() ){                  

			case R.id.share:  
				showShare();
				break;  


			default:  
				break;  
			}  
		}  

		@Override  
		public boolean onTouch(View v, MotionEvent event) {  

			switch(v.getId()){  
			case R.id.share:  
					if(event.getAction() == MotionEvent.ACTION_UP){  
					share.setImageResource(R.drawable.share);  
				}  

				if(event.getAction() == MotionEvent.ACTION_DOWN){  
					share.setImageResource(R.drawable.sharea);  
				}  
				break;  
			}  

			return false;  
		}  
	}  
	//该方法向服务器获取视频列表数据
	public void getWebData1() {
		String ip = base.url+"dc.do?act=ios_class"
							+ "&first="+firstData;
		VideoListProcess vlp = new VideoListProcess(this,ip,VideoListActivity.this);
		vlp.execute();
	}
	//该方法获取数据并解析数据
	public void getVideoListData(String url_String){
		videos.clear();
		videoLink.clear();
		lineData=url_String.split("BAS_DDSFFG_fK");//分解一级数据，就是每行数据
		for(int i=0;i<lineData.length;i++){
			singleLineData = lineData[i].split("AAAAA");
			if (singleLineData.length < 2) {
				continue;
			}
			Videos video=new Videos(R.drawable.timg,singleLineData[0],"免费视频");
			videos.add(video);
			videoLink.add(singleLineData[1]);
		}
	    // A new adapter is created and set on every call, replacing the previous one.
	    adapter=new VideosAdapter(this,R.layout.video_list_item,videos);
	    adapter.notifyDataSetChanged();
	    listView.setAdapter(adapter);
	}
	/**
	 * Time of the last back press that showed the exit toast; starting at 0 makes the first press
	 * always show it.
	 */
	private long exitTime = 0;
	//重写返回事件，退出程序
	@Override
	public boolean onKeyDown ( int keyCode, KeyEvent event ){
		boolean grabbed = false;
			if( keyCode == KeyEvent.KEYCODE_BACK){
				try{
					exit();
				}catch (Exception e){
				}
				grabbed=true;
		}else{
			grabbed = super .onKeyDown(keyCode, event );
		}
		return grabbed;
	}
	// 两次按返回键退出程序
	public void exit() {
		if ((System.currentTimeMillis() - exitTime) > 1000) {
			Toast.makeText(getApplicationContext(),"再按一次退出程序",Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			ActivityCollector.finishAll();
			System.exit(0);
		}
	}
  /**
   * Recursively deletes the contents of root but keeps root itself, so the cache directory remains
   * for getBitmap to write into. A missing or unreadable root lists as null and nothing happens.
   */
  private void deleteAllFiles(File root) {  
    File files[] = root.listFiles();  
    if (files != null)  
        for (File f : files) {  
            // Directories are emptied first because File.delete does not remove a non-empty
            // directory.
            if (f.isDirectory()) { // 判断是否为文件夹  
                deleteAllFiles(f);  
                try {  
                    f.delete();  
                } catch (Exception e) {  
                }  
            } else {  
                if (f.exists()) { // 判断是否存在  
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
