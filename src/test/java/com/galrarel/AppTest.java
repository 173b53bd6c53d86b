package com.galrarel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;
import backend.StartApp;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app in Robolectric against the backend replacement in stubs/server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final String BASE = "http://img.learnserver.example:8080/learn_backB/";

	@Before
	public void startBackend() throws IOException {
		BackendServer.start();
	}

	static SharedPreferences lock() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("lock", Context.MODE_PRIVATE);
	}

	/** The image cache, as HomeActivity makes it. */
	static File cache(String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), "com.galrarel/cache");
		dir.mkdirs();
		return new File(dir, name);
	}

	static void settle() throws Exception {
		StartApp.settle();
	}

	static void later(int seconds) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		settle();
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
}
