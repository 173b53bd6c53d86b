/*
 * Fetches the text at the given address off the UI thread through DataCenter2.getUrlValues. On the
 * UI thread it logs the result and, only when NetworkChangeReceiver reports a connection for the
 * activity, passes it to getImageUrlData.
 */
package process;

import android.content.Context;
import android.os.AsyncTask;

import com.galrarel.NetworkChangeReceiver;
import com.galrarel.VideoListActivity;

import services.DataCenter2;

public class GetWelcomeProcess extends AsyncTask {

	Context context = null;
	String urls = null;
	VideoListActivity act = null;

	String url_string = null;
	
	

	public GetWelcomeProcess(Context context, String urls, VideoListActivity act) {
		super();
		this.context = context;
		this.act = act;
		this.urls = urls;
		
		
		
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

		// A missing connection at this point silently drops the fetched result.
		NetworkChangeReceiver nChangeReceiver = new NetworkChangeReceiver();
		if (nChangeReceiver.isNetworkConnected(act)) {
			act.getImageUrlData(url_string);
		} 
		super.onPostExecute(result);
	}

}
