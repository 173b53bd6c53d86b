/*
 * Fetches one page of text off the UI thread through DataCenter2.getUrlValues. On the UI thread it
 * checks connectivity and hands the string to HomeActivity, choosing the handler from the page
 * number given to the constructor. The adapter and list passed in are stored as references to the
 * caller's objects.
 */
package process;

import android.content.Context;
import android.os.AsyncTask;

import com.galrarel.HomeActivity;
import com.galrarel.NetworkChangeReceiver;
import com.galrarel.item.NewAdapter;
import com.galrarel.item.News;

import java.util.ArrayList;
import java.util.List;

import services.DataCenter2;

public class HomeProcess extends AsyncTask {

	Context context = null;
	String urls = null;
	HomeActivity act = null;

	String url_string = null;
	List<News> newsList = new ArrayList<News>();
	NewAdapter newsAdapter;
	int page;

	public HomeProcess(Context context, String urls, HomeActivity act,
			NewAdapter newsAdapter, List<News> newsList, int page) {
		super();
		this.context = context;
		this.act = act;
		this.urls = urls;
		this.newsAdapter = newsAdapter;
		this.newsList = newsList;
		this.page = page;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {

		return DataCenter2.getUrlValues(urls);

	}

	@Override
	protected void onPostExecute(Object result) {// 执行结果
		String url_string = (String) result;
		System.out.println("url_string " + url_string);

		NetworkChangeReceiver nChangeReceiver = new NetworkChangeReceiver();
		if (nChangeReceiver.isNetworkConnected(act)) {
			// Page 1 goes to getData and every other value goes to getData2; for example, both 2
			// and 0 take getData2.
			if (page == 1)
				act.getData(url_string);
			else
				act.getData2(url_string);
		}
		super.onPostExecute(result);
	}

}
