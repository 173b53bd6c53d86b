/*
 * Exercises VideoListActivity against the local backend. Every test starts with the speciality and
 * province saved in the preferences from lock(). It opens the screen through open(), which first
 * makes the image cache folder and then settles, and it checks the images, the cache files, the
 * stored versions and the URL each tap passes on. The stored fixedImage and slidingImage versions
 * decide whether the cache survives: cacheIsCurrent() sets them to the server's values, while a
 * missing or different value, or a new speciality, empties the folder.
 */
package com.galrarel;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.baidu.bce.videoplayer.demo.SimplePlayActivity;
import com.galrarel.banner.Banner;
import com.weiny.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;

import tool.MyBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11 to 14, and the Lectures bottom tabs. */
public class VideoListActivityTest extends AppTest {

	@Before
	public void chooseSpeciality() {
		// 临床医学 becomes the first parameter in the URLs asserted below, and the server filters its
		// video rows by it.
		lock().edit().putString("professional", "临床医学").putString("province", "北京").commit();
	}

	static VideoListActivity open() throws Exception {
		cache("");// HomeActivity, which comes first, makes the folder
		VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
		settle();
		return activity;
	}

	/** The server's versions, so that the cache stays. */
	static void cacheIsCurrent() {
		// The first test shows the server reports version 2, so storing 2 makes the screen keep
		// the cached images instead of emptying the folder.
		lock().edit().putInt("fixedImage", 2).putInt("slidingImage", 2).commit();
	}

	@Test
	public void fixedAndSlidingImagesAreShownAndCachedAndANewVersionEmptiesTheCache() throws Exception {
		// No versions are stored yet, so the server's versions count as new. The folder, stale
		// file included, is emptied before the fresh images are written.
		File stale = cache("stale.jpg");
		stale.createNewFile();
		VideoListActivity activity = open();
		assertFalse(stale.exists());
		assertEquals(2, lock().getInt("fixedImage", 0));
		for (int id : new int[] { R.id.img1, R.id.img2, R.id.img3 }) {
			assertNotNull(((ImageView) activity.findViewById(id)).getDrawable());
		}
		for (String name : new String[] { "fixedName1", "fixedName2", "fixedName3", "slidingName0", "slidingName2" }) {
			// Each name is the cache file name the screen derives for an image, with a .jpg
			// suffix.
			assertTrue(name, cache(name + ".jpg").exists());
		}
		Banner banner = activity.findViewById(R.id.my_view_pager2);
		assertNotNull(((ImageView) banner.getChildAt(0)).getDrawable());

		activity.findViewById(R.id.img3).performClick();
		// The third image's link reaches the next screen as its dataUrl extra.
		assertEquals(BASE + "article.html?lecture=3", next(activity).getStringExtra("dataUrl"));
	}

	@Test
	public void imagesAreShownWhenTheCacheCannotBeWritten() throws Exception {
		// no cache folder: Home, which makes it, has not been opened
		VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
		settle();
		for (int id : new int[] { R.id.img1, R.id.my_courses }) {
			// Bitmaps must still be decoded from the download when nothing can be saved, and no
			// cache file may appear.
			assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap());
		}
		assertFalse(cache("fixedName1.jpg").exists());
	}

	@Test
	public void cachedFixedImageIsScaledToTheScreen() throws Exception {
		// The versions are current, so the copied file is used rather than deleted and fetched
		// again.
		cacheIsCurrent();
		// 640 px wide, twice the screen
		Files.copy(Paths.get("stubs/server/www/learn_backB/img/fixed1.png"), cache("fixedName1.jpg").toPath());
		VideoListActivity activity = open();
		ImageView img1 = activity.findViewById(R.id.img1);
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels,
				((BitmapDrawable) img1.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void entryImagesOpenTheirWelcomeUrls() throws Exception {
		VideoListActivity activity = open();
		// The welcome version is stored as a string, unlike the image versions, which are ints.
		assertEquals("1", lock().getString("welcomeImgV", ""));
		assertTrue(cache("historicalRecord.jpg").exists());
		assertNotNull(((ImageView) activity.findViewById(R.id.my_courses)).getDrawable());
		// The server appends &first= and the URL-encoded speciality to every welcome link, so each
		// expected dataUrl ends with it.
		String first = "&first=" + URLEncoder.encode("临床医学", "utf-8");
		activity.findViewById(R.id.my_courses).performClick();
		assertEquals(BASE + "article.html?entry=courses" + first, next(activity).getStringExtra("dataUrl"));
		activity.findViewById(R.id.historical_record).performClick();
		assertEquals(BASE + "article.html?entry=history" + first, next(activity).getStringExtra("dataUrl"));
	}

	@Test
	public void videoTabListsTheVideosAndATapPlaysOne() throws Exception {
		VideoListActivity activity = open();
		activity.findViewById(R.id.show_video_list).performClick();
		settle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.my_scroll_view).getVisibility());
		ListView list = activity.findViewById(R.id.video);
		ListAdapter adapter = list.getAdapter();
		// Two rows are expected for 临床医学. Row 1 is built with no view to reuse, so its title,
		// remark and default thumbnail resource can be read.
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(1, null, list);
		assertEquals("体格检查规范操作", ((TextView) row.findViewById(R.id.lesson)).getText().toString());
		assertEquals("免费视频", ((TextView) row.findViewById(R.id.remark)).getText().toString());
		assertEquals(R.drawable.timg,
				shadowOf(((ImageView) row.findViewById(R.id.videoimage)).getDrawable()).getCreatedFromResId());

		// Position and id are both 1. The tap must store the video URL in the application object
		// before starting the player, which reads it from there.
		list.performItemClick(row, 1, 1);
		String url = BASE + "video/exam.mp4";
		assertEquals(url, ((MyBase) activity.getApplication()).urlplay);
		Intent play = next(activity);
		assertEquals(SimplePlayActivity.class.getName(), play.getComponent().getClassName());
		SimplePlayActivity player = Robolectric.buildActivity(SimplePlayActivity.class, play).setup().get();
		VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(url, shadowOf(video).getVideoURIString());
	}

	@Test
	public void aNewSpecialityChosenOnTheChoiceScreensEmptiesTheCache() throws Exception {
		cacheIsCurrent();
		File stale = cache("stale.jpg");
		// position 0 is 临床医学, the speciality chosen before: choosing it again keeps the cache
		for (int position = 0; position < 2; position++) {
			// Made again on every pass, because a pass that empties the cache deletes it.
			stale.createNewFile();
			ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
			settle();
			((ListView) list.findViewById(R.id.listView)).performItemClick(null, position, position);
			Robolectric.buildActivity(ChooseProvincesActivity.class).setup();
			Robolectric.buildActivity(VideoListActivity.class).setup();
			// Creating the province and video screens in turn applies the choice. Only position 1,
			// a different speciality, must delete the stale file.
			assertEquals(position == 1, !stale.exists());
		}
	}

	@Test
	public void bottomTabsOpenTheirScreensThroughTheManifestsActions() throws Exception {
		VideoListActivity activity = open();
		activity.findViewById(R.id.information2).performClick();
		Intent home = next(activity);
		// Home is started by an action string, so resolving it through the package manager proves
		// the manifest maps that action to HomeActivity. The Mine tab instead names MainActivity
		// directly.
		assertEquals("com.list.demo.HomeActivity.ACTION_START", home.getAction());
		assertEquals(HomeActivity.class.getName(),
				activity.getPackageManager().resolveActivity(home, 0).activityInfo.name);
		activity.findViewById(R.id.web_school2).performClick();
		assertEquals(VideoListActivity.class.getName(),
				activity.getPackageManager().resolveActivity(next(activity), 0).activityInfo.name);
		activity.findViewById(R.id.mine2).performClick();
		assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
	}
}
