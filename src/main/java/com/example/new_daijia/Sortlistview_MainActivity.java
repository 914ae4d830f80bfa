/*
 * Loads the served cities, sorts them by each entry's sort letter, and shows them with a letter
 * heading above the first city of every group; tapping a city returns its name as extra "chengshi"
 * with RESULT_OK. The fetch and sort both run on the AsyncTask's worker thread into the list
 * field, and the adapter is only set in onPostExecute, so it never reads list before it is filled.
 * The heading logic depends on that sort, since it compares each row with the one above.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.dialog.MyDialog;

import com.fenrenex.entity.SortModel;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择城市: 服务城市按拼音首字母排序, 每组前显示字母; 点一个城市以 extra "chengshi" 返回.
 */
public class Sortlistview_MainActivity extends Activity {
	ProgressDialog pd;
	private ListView listView;
	private List<SortModel> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sortlistview_main_activity);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// Positions match list directly because this ListView has no header rows; no rows
				// exist to tap until the adapter is set.
				intent.putExtra("chengshi", list.get(position).getName());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		ExitManager.getInstance().addActivity(this);
		pd = new MyDialog(this);
		pd.show();
		Chengshi();
	}

	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		default:
			break;
		}
	}

	// 城市列表
	private void Chengshi() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					// With no network the task returns false and the network toast is shown.
					if (PracticalTools.CheckNetwork(Sortlistview_MainActivity.this)) {
						list = Webservice.City_liebiao();
						// Sorting on the worker thread keeps the UI thread free; Collections.sort
						// is stable, so cities sharing a letter keep the server's order.
						if (list != null) {
							// 按首字母排序, "#" 排在最后
							Collections.sort(list, new Comparator<SortModel>() {

								@Override
								public int compare(SortModel o1, SortModel o2) {
									// Groups go A to Z with "#" last, e.g. B, #, A becomes A, B,
									// #; "#" must be special-cased because its char sorts before
									// letters in plain compareTo.
									if (o1.getSortLetters().equals(o2.getSortLetters())) {
										return 0;
									} else if (o1.getSortLetters().equals("#")) {
										return 1;
									} else if (o2.getSortLetters().equals("#")) {
										return -1;
									}
									return o1.getSortLetters().compareTo(o2.getSortLetters());
								}
							});
							return true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				pd.dismiss();
				if (result) {
					listView.setAdapter(new Chengshi_adapter());
				} else {
					Toast.makeText(Sortlistview_MainActivity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}

		}.execute();
	}

	private class Chengshi_adapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SortModel model = list.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.sortlistview_item, null);
			}
			// 每组第一个城市上面显示字母
			TextView zimu = (TextView) convertView.findViewById(R.id.catalog);
			// A heading shows when a row starts a new letter: position 0, or a letter different
			// from the row above; recycled views need both branches to set visibility.
			if (position == 0
					|| !model.getSortLetters().equals(list.get(position - 1).getSortLetters())) {
				zimu.setVisibility(View.VISIBLE);
				zimu.setText(model.getSortLetters());
			} else {
				zimu.setVisibility(View.GONE);
			}
			TextView mingcheng = (TextView) convertView.findViewById(R.id.title);
			mingcheng.setText(model.getName());
			return convertView;
		}
	}
}
