/*
 * Fetches delimited text off the UI thread through DataCenter2.getUrlValues and splits it on the
 * UI thread. The later segments become Lists entries appended to the list the caller passed in.
 * The first segment is handed to ListActivity.getProfessionals. Unlike the neighbouring tasks, no
 * connectivity check comes before the parsing.
 */
package process;

import android.content.Context;
import android.os.AsyncTask;

import com.galrarel.ListActivity;
import com.galrarel.item.ListAdapter;
import com.galrarel.item.Lists;

import java.util.ArrayList;
import java.util.List;

import services.DataCenter2;

public class ListProcess extends AsyncTask {

	Context context = null;
	String urls = null;
	ListActivity act = null;

	String url_string = null;
	List<Lists> listData = new ArrayList<Lists>();
	ListAdapter adapter;
	String[] professionals;

	public ListProcess(Context context, String urls, ListActivity act,
			ListAdapter adapter, List<Lists> listData) {
		super();
		this.context = context;
		this.act = act;
		this.urls = urls;
		this.adapter = adapter;
		this.listData = listData;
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
	protected void onPostExecute(Object result) {
		String url_string = (String) result;
		System.out.println("url_string " + url_string);

		// For a response "v1<d>A<d>B", where <d> is the delimiter, this gives ["v1", "A", "B"].
		// "v1" goes to the activity and "A" and "B" are added as entries.
		professionals = url_string.split("BAS_DDSFFG_fK");

		// first segment goes to the activity, the rest become list entries
		for (int i = 1; i < professionals.length; i++) {
			String lesson = professionals[i];
			Lists lists = new Lists(lesson);
			listData.add(lists);
		}
		// A response with no delimiter yields a single segment, so no entries are added and the
		// whole text is passed as the version.
		String version = professionals[0];

		act.getProfessionals(version);

		super.onPostExecute(result);
	}

}
