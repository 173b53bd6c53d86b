package com.galrarel.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galrarel.R;

import java.util.List;

/**
 * 资讯列表：每行显示标题、来源和日期。
 */
public class NewAdapter extends ArrayAdapter<News> {

	public NewAdapter(Context context, List<News> objects) {
		super(context, R.layout.newlist, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.newlist,
					parent, false);
		}
		News news = getItem(position);
		((TextView) view.findViewById(R.id.title)).setText(news.getTitle());
		((TextView) view.findViewById(R.id.info)).setText(news.getSource());
		((TextView) view.findViewById(R.id.time)).setText(news.getDate());
		return view;
	}
}
