/*
 * Shows a fixed list of province names and lets the user pick one, either from the list or by
 * tapping the saved location at the top. Either choice writes the name under "province" and a
 * source code under "onClickId" into the "lock" preferences, then opens HomeActivity and closes
 * this screen. onCreate reads the saved location and registers a connectivity receiver that
 * onDestroy unregisters. It also sets startId on the application object. It fills the list before
 * building the views.
 */
package com.galrarel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.item.Province;
import com.galrarel.item.ProvinceAdapter;

import java.util.ArrayList;
import java.util.List;

import tool.MyBase;

public class ChooseProvincesActivity extends Activity implements View.OnClickListener{
    private ListView listView;
    private List<Province> listData = new ArrayList<Province>();
    private ProvinceAdapter adapter;
    private IntentFilter intentFilter;
    private NetworkChangeReceiver networkChangeReceiver;
    private String provinceName;
    private String lastData;
    private ImageView back;
    private TextView location;
    /**
     * Each name becomes one Province in initData, in this order, so list position 0 is 北京 and
     * position 33 is 台湾.
     */
    private String[] provinces = {"北京", "天津", "上海", "河北", "湖南", "甘肃", "江苏",
            "浙江", "山东", "江西", "安徽",  "广西","海南", "辽宁", "吉林", "黑龙江",
            "山西", "福建",  "河南",  "广东", "湖北", "四川", "重庆",  "云南","贵州","新疆" ,"陕西", "青海", "宁夏", "西藏",
      "内蒙古", "香港", "澳门", "台湾"};
    /**
     * Records how the province was chosen: 1 for a list tap, 2 for the location text; it is stored
     * as "onClickId".
     */
    private int OnClickId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_choose_provinces);
        ActivityCollector.addActivity(this);
        SharedPreferences preferences = getSharedPreferences("lock",Context.MODE_PRIVATE);
        provinceName = preferences.getString("location", "");

        lastData = preferences.getString("professional", "");
        // 运用广播 检测网络
        // 创建广播事件的监听
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        // Must stay paired with the unregisterReceiver call in onDestroy; unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        registerReceiver(networkChangeReceiver, intentFilter);
        // 设置启动标志 startId
        MyBase myBase = (MyBase) getApplicationContext();
        myBase.startId = 2;
        // initData runs first, so listData is already filled when setupViews passes it to the
        // adapter.
        initData();
        setupViews();
    }

    public void setupViews () {
        back = (ImageView) findViewById(R.id.back_to_choose);
        listView = (ListView) findViewById(R.id.provinces_listview);
        adapter = new ProvinceAdapter(ChooseProvincesActivity.this, listData);
        listView.setAdapter(adapter);
        location = (TextView) findViewById(R.id.location);
        // Shows the "location" value read in onCreate, which is also what the location click
        // handler stores.
        location.setText(provinceName);
        location.setOnClickListener(this);
        back.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built from listData, so the clicked position indexes it
                // directly. The local provinceName here holds the tapped name and leaves the field
                // unchanged.
                Province province = listData.get(position);
                String provinceName = province.getProvince();
                SharedPreferences preferences_select = getSharedPreferences("lock", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences_select.edit();
                editor.putString("province", provinceName);
                OnClickId = 1;
                editor.putInt("onClickId",OnClickId);
                // commit writes synchronously, so both values are saved before HomeActivity is
                // started.
                editor.commit();
                Intent intent = new Intent(ChooseProvincesActivity.this, HomeActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so Back from HomeActivity does not return here.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_to_choose:
                // The back arrow starts ListActivity explicitly and finishes this screen, rather
                // than relying on the back stack.
                Intent intent2 = new Intent(ChooseProvincesActivity.this, ListActivity.class);
                startActivity(intent2);
                finish();
                break;
            case R.id.location:
                // Takes the name from the displayed text, which holds the saved location.
                String name = location.getText().toString();
                Intent intent = new Intent(ChooseProvincesActivity.this, HomeActivity.class);
                OnClickId = 2;
                SharedPreferences preferences_select = getSharedPreferences("lock", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences_select.edit();
                editor.putString("province", name);
                editor.putInt("onClickId", OnClickId);
                editor.commit();
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }


    public void initData() {
        for (int i = 0; i < provinces.length; i++) {
            Province province = new Province(provinces[i]);
            listData.add(province);
        }
    }

}
