/*
 * The starting intent is not read; the URL comes only from MyBase.urlplay.
 */
package com.baidu.bce.videoplayer.demo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import tool.MyBase;

/**
 * Stand-in for the video player SDK's player screen, which can't be had here: plays MyBase.urlplay in
 * the platform's VideoView.
 */
public class SimplePlayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(((MyBase) getApplicationContext()).urlplay));
		videoView.start();
	}
}
