package com.galrarel.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.R;

import java.util.List;

/**
 * 视频讲座列表：每行显示图标、课程名和说明。
 */
public class VideosAdapter extends ArrayAdapter<Videos> {
	private int resourceId;

	public VideosAdapter(Context context, int resource, List<Videos> objects) {
		super(context, resource, objects);
		resourceId = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(resourceId,
					parent, false);
		}
		Videos video = getItem(position);
		((ImageView) view.findViewById(R.id.videoimage)).setImageResource(video
				.getImageId());
		((TextView) view.findViewById(R.id.lesson)).setText(video.getName());
		((TextView) view.findViewById(R.id.remark)).setText(video.getRemark());
		return view;
	}
}
