package com.galrarel;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.banner.Banner;
import com.galrarel.item.NewAdapter;
import com.weiny.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 to 9 and 18, and Home's bottom tabs. */
public class HomeActivityTest extends AppTest {
	HomeActivity activity;
	ListView list;

	@Before
	public void openHome() throws Exception {
		lock().edit().putString("professional", "临床医学").putString("province", "北京").putInt("onClickId", 1).commit();
		activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		settle();
		list = activity.findViewById(R.id.lvInfo);
	}

	NewAdapter rows() {
		return (NewAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void firstPageFillsTheListAndTheHeader() throws Exception {
		assertEquals("临床医学", text(R.id.head_title));
		assertEquals(3, rows().getCount());
		assertEquals("2027年临床执业医师考试大纲发布", rows().getItem(0).getTitle());
		assertEquals("考试中心", rows().getItem(0).getSource());
		assertEquals("2026-12-01", rows().getItem(0).getDate());
		// the stand-in's exam day is June 20
		LocalDate today = LocalDate.now();
		LocalDate exam = LocalDate.of(today.getYear(), 6, 20);
		if (exam.isBefore(today)) {
			exam = exam.plusYears(1);
		}
		assertEquals(String.format("%03d", ChronoUnit.DAYS.between(today, exam)),
				text(R.id.date1) + text(R.id.date2) + text(R.id.date3));
		assertEquals(BASE + "article.html?share=" + URLEncoder.encode("临床医学", "utf-8"),
				lock().getString("shareURL", ""));
	}

	@Test
	public void footerLoadsMoreUntilMinusOneAndPullingDownReloadsPageOne() throws Exception {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		later(2);
		assertEquals(5, rows().getCount());
		assertEquals("医师资格考试成绩复核办法", rows().getItem(4).getTitle());

		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		later(2);
		assertEquals("没有更多内容了", ShadowToast.getTextOfLatestToast());
		assertEquals(5, rows().getCount());

		list.setSelection(0);// back at the top
		shadowOf(list).populateItems();
		touch(list, MotionEvent.ACTION_DOWN, 10, 10);
		touch(list, MotionEvent.ACTION_MOVE, 10, 400);
		touch(list, MotionEvent.ACTION_UP, 10, 400);
		later(2);
		assertEquals(3, rows().getCount());
		assertEquals("2027年临床执业医师考试大纲发布", rows().getItem(0).getTitle());
	}

	@Test
	public void regionTabSwapsColoursAndShowsTheRegionsNews() throws Exception {
		TextView region = activity.findViewById(R.id.localconsulting);
		assertEquals("北京资讯", region.getText().toString());
		region.performClick();
		settle();
		assertEquals(0xffffffff, region.getCurrentTextColor());
		assertEquals(0xff44aada, ((TextView) activity.findViewById(R.id.consulting)).getCurrentTextColor());
		assertEquals(activity.getColor(R.color.TextViewBackground1), ((ColorDrawable) region.getBackground()).getColor());
		assertEquals(2, rows().getCount());
		assertEquals("北京考区报名现场审核通知", rows().getItem(1).getTitle());
	}

	@Test
	public void tapsBeforeTheFirstPageArrivesOpenNothingAndDoNotCrash() throws Exception {
		CountDownLatch held = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				held.await();
			} catch (InterruptedException e) {
			}
		});
		try {
			HomeActivity early = Robolectric.buildActivity(HomeActivity.class).setup().get();
			early.findViewById(R.id.dataImage).performClick();
			assertNull(next(early));
			early.findViewById(R.id.localconsulting).performClick();
			early.findViewById(R.id.consulting).performClick();
		} finally {
			held.countDown();
		}
		settle();
	}

	@Test
	public void rowAndHeaderImageOpenTheirLinks() throws Exception {
		list.performItemClick(null, 1, 1);// the header row has no link
		assertNull(next(activity));
		list.performItemClick(null, 3, 3);
		Intent intent = next(activity);
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(BASE + "article.html?id=1", intent.getStringExtra("dataUrl"));

		activity.findViewById(R.id.dataImage).performClick();
		intent = next(activity);
		assertEquals(BASE + "article.html?exam=" + URLEncoder.encode("临床医学", "utf-8"), intent.getStringExtra("dataUrl"));

		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals(intent.getStringExtra("dataUrl"), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
		web.findViewById(R.id.back).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void bannerCachesItsImagesMovesOnAndReportsTaps() throws Exception {
		for (int i = 0; i < 3; i++) {
			assertTrue(cache("img" + i + ".jpg").exists());
		}
		Banner banner = activity.findViewById(R.id.my_view_pager1);
		ImageView first = (ImageView) banner.getChildAt(0);
		assertNotNull(first.getDrawable());
		later(4);
		assertNotSame(first, banner.getChildAt(0));

		int[] tapped = { -1 };
		banner.setOnSingleTouchListener(position -> tapped[0] = position);
		touch(banner, MotionEvent.ACTION_DOWN, 200, 50);
		touch(banner, MotionEvent.ACTION_UP, 200, 50);
		assertEquals(1, tapped[0]);
		touch(banner, MotionEvent.ACTION_DOWN, 50, 50);
		touch(banner, MotionEvent.ACTION_UP, 250, 50);
		assertEquals(first, banner.getChildAt(0));

		// data that is no image is neither shown nor cached
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		assertNull(activity.getBitmap(BASE + "article.html", "img3"));
		assertFalse(cache("img3.jpg").exists());

		// a second start takes the cached files at once
		HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Banner cached = again.findViewById(R.id.my_view_pager1);
		assertNotNull(((ImageView) cached.getChildAt(0)).getDrawable());
	}

	@Test
	public void shareIconSwapsWhilePressedAndReachesTheShareSheet() {
		ImageView share = activity.findViewById(R.id.share);
		touch(share, MotionEvent.ACTION_DOWN, 1, 1);
		assertEquals(R.drawable.sharea, shadowOf(share.getDrawable()).getCreatedFromResId());
		touch(share, MotionEvent.ACTION_UP, 1, 1);
		assertEquals(R.drawable.share, shadowOf(share.getDrawable()).getCreatedFromResId());
		share.performClick();

		Intent chooser = next(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(lock().getString("shareURL", "")));
	}

	@Test
	public void firstBackPressOnlyShowsTheExitHint() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void bottomTabsOpenTheirScreens() {
		activity.findViewById(R.id.information1).performClick();
		assertEquals(HomeActivity.class.getName(), next(activity).getComponent().getClassName());
		activity.findViewById(R.id.web_school1).performClick();
		assertEquals(VideoListActivity.class.getName(), next(activity).getComponent().getClassName());
		activity.findViewById(R.id.mine1).performClick();
		assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
	}
}
