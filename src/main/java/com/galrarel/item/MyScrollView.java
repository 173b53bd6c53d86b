package com.galrarel.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 视频讲座页的滚动框，内含 MyListView。
 */
public class MyScrollView extends ScrollView {

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
