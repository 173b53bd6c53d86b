/*
 * initSDK ignores its context and does nothing here, while the real ShareSDK sets the SDK up
 * there.
 */
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for the share SDK's entry point, which can't be had here: the stand-in share panel
 * (OnekeyShare) needs no set-up.
 */
public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
