package com.galrarel.item;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.galrarel.R;

import java.util.List;

/**
 * 专业列表：每行显示一个专业名。
 */
public class ListAdapter extends ArrayAdapter<Lists> {

	public ListAdapter(Context context, List<Lists> objects) {
		super(context, R.layout.list_item, R.id.name, objects);
	}
}
