package com.galrarel;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galrarel.item.ListAdapter;
import com.galrarel.item.Lists;

import java.util.ArrayList;
import java.util.List;

import process.ListProcess;

import tool.MyBase;

/**
 * 启动页：从后台取专业列表，选中的专业存入 "lock" 的 "professional"，再去选择省份。
 */
public class ListActivity extends Activity {
	private List<Lists> listData = new ArrayList<Lists>();
	private ListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_activity);
		ActivityCollector.addActivity(this);
		ListView listView = (ListView) findViewById(R.id.listView);
		adapter = new ListAdapter(this, listData);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SharedPreferences preferences = getSharedPreferences("lock",
						MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				// 之前选的专业存为 "zhuanye"，VideoListActivity 据此判断专业是否改变
				editor.putString("zhuanye",
						preferences.getString("professional", ""));
				editor.putString("professional", listData.get(position)
						.getName());
				editor.commit();
				startActivity(new Intent(ListActivity.this,
						ChooseProvincesActivity.class));
				finish();
			}
		});
		MyBase base = (MyBase) getApplicationContext();
		new ListProcess(this, base.url + "dc.do?act=ios_professional", this,
				adapter, listData).execute();
	}

	/**
	 * ListProcess 已把各专业加入 listData，version 是应答的第一段。
	 */
	public void getProfessionals(String version) {
		adapter.notifyDataSetChanged();
	}
}
