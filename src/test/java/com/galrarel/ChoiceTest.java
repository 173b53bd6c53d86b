package com.galrarel;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2 and 17: the speciality and province choices, and the network status. */
public class ChoiceTest extends AppTest {

	@Test
	public void launcherListsServedSpecialitiesAndSavesTheTappedOne() throws Exception {
		lock().edit().putString("professional", "护理学").commit();
		ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
		settle();
		ListView list = activity.findViewById(R.id.listView);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("中医学", list.getAdapter().getItem(1).toString());

		list.performItemClick(null, 1, 1);
		assertEquals("中医学", lock().getString("professional", ""));
		assertEquals("护理学", lock().getString("zhuanye", ""));
		assertEquals(ChooseProvincesActivity.class.getName(), next(activity).getComponent().getClassName());
	}

	@Test
	public void provinceTapAndLocationLabelSaveTheProvince() {
		lock().edit().putString("location", "苏州").commit();
		ChooseProvincesActivity activity = Robolectric.buildActivity(ChooseProvincesActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.provinces_listview);
		assertEquals(34, list.getAdapter().getCount());
		assertEquals("北京", list.getAdapter().getItem(0).toString());
		assertEquals("台湾", list.getAdapter().getItem(33).toString());

		list.performItemClick(null, 4, 4);
		assertEquals("湖南", lock().getString("province", ""));
		assertEquals(1, lock().getInt("onClickId", 0));
		assertEquals(HomeActivity.class.getName(), next(activity).getComponent().getClassName());

		activity = Robolectric.buildActivity(ChooseProvincesActivity.class).setup().get();
		TextView location = activity.findViewById(R.id.location);
		assertEquals("苏州", location.getText().toString());
		location.performClick();
		assertEquals("苏州", lock().getString("province", ""));
		assertEquals(2, lock().getInt("onClickId", 0));
		assertEquals(HomeActivity.class.getName(), next(activity).getComponent().getClassName());
	}

	@Test
	public void backArrowReturnsToTheSpecialities() {
		ChooseProvincesActivity activity = Robolectric.buildActivity(ChooseProvincesActivity.class).setup().get();
		activity.findViewById(R.id.back_to_choose).performClick();
		assertEquals(ListActivity.class.getName(), next(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void networkStatusFollowsTheConnectivityService() {
		Context context = RuntimeEnvironment.getApplication();
		NetworkChangeReceiver receiver = new NetworkChangeReceiver();
		assertTrue(receiver.isNetworkConnected(context));

		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(receiver.isNetworkConnected(context));
		receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertEquals("网络不可用，请检查网络连接", ShadowToast.getTextOfLatestToast());
	}
}
