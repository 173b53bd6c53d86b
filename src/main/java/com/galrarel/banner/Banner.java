package com.galrarel.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：一次显示一张，每隔 CHANGE_INTERVAL 自动换下一张，左右滑动换张，轻点报告当前位置。
 */
public class Banner extends FrameLayout {
	private static final int CHANGE_INTERVAL = 4000;
	private static final int SWIPE_DISTANCE = 50;

	private List<View> views = new ArrayList<View>();
	private int position;
	private float downX;
	private OnSingleTouchListener onSingleTouchListener;
	private Runnable autoChange = new Runnable() {
		@Override
		public void run() {
			show(position + 1);
			postDelayed(this, CHANGE_INTERVAL);
		}
	};

	public interface OnSingleTouchListener {
		void onSingleTouch(int position);
	}

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPagerViews(List<View> views) {
		this.views = views;
		show(0);
		removeCallbacks(autoChange);
		postDelayed(autoChange, CHANGE_INTERVAL);
	}

	public void setOnSingleTouchListener(OnSingleTouchListener listener) {
		onSingleTouchListener = listener;
	}

	private void show(int index) {
		if (views.isEmpty()) {
			return;
		}
		position = (index + views.size()) % views.size();
		removeAllViews();
		addView(views.get(position), LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float moved = event.getX() - downX;
			if (moved > SWIPE_DISTANCE) {
				show(position - 1);
			} else if (moved < -SWIPE_DISTANCE) {
				show(position + 1);
			} else if (onSingleTouchListener != null) {
				onSingleTouchListener.onSingleTouch(position);
			}
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(autoChange);
		super.onDetachedFromWindow();
	}
}
