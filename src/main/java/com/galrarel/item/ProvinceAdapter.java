package com.galrarel.item;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.galrarel.R;

import java.util.List;

/**
 * 省份列表：每行显示一个省份名。
 */
public class ProvinceAdapter extends ArrayAdapter<Province> {

	public ProvinceAdapter(Context context, List<Province> objects) {
		super(context, R.layout.provinces, R.id.provinces, objects);
	}
}
