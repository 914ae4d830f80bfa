/*
 * Shows a dialog-styled screen whose three buttons act on the order number in
 * Aplication.duoredingdanhao. One continues queuing through Newwebservice.chongxinyuyue and one
 * gives up through fangqiyuyue; both close the screen when the server's Message reports isBack.
 * The third fetches service phone numbers for Aplication.city. A single number is dialled at once;
 * otherwise comBoListShow builds a pick-list dialog from the reply stored in the result field.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.seltavel.adpter.RechargeAdapter;

import com.fenrenex.entity.Message;
import com.fenrenex.entity.Telinfo;
import com.fenrenex.entity.Tellistinfo;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Newwebservice;

import java.util.ArrayList;
import java.util.List;

public class SijiweijiedanActivty extends Activity {
	private AlertDialog myDialog = null;
	/**
	 * Set by fuwutel's onPostExecute before it calls comBoListShow, which reads it, so that order
	 * must hold.
	 */
	private Tellistinfo result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duoren_weijiedan_dialog);
		Button jixu = (Button) findViewById(R.id.dengdai);
		jixu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Both Aplication flags are assigned before the request and stay set even if it
				// then fails.
				Aplication.pdf = "sd";
				Aplication.quxiaoshuaxin = "st";
				getyuyue();
			}
		});
		Button tel = (Button) findViewById(R.id.dianhua);
		tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				fuwutel();
			}
		});

		Button quxiaodingdan = (Button) findViewById(R.id.quxiao);
		quxiaodingdan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				fangqi();
			}
		});

	}

	/**
	 * 继续排队
	 */
	public void getyuyue() {
		new AsyncTask<Void, Void, Message>() {
			@Override
			protected Message doInBackground(Void... arg0) {
				Message message = null;
				try {
					// A thrown exception leaves message null, which onPostExecute turns into the
					// network toast.
					message = Newwebservice
							.chongxinyuyue(Aplication.duoredingdanhao);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return message;
			}

			@Override
			protected void onPostExecute(Message result) {
				super.onPostExecute(result);
				if (result != null) {
					if (result.isBack()) {
						finish();
					}
				} else {
					Toast.makeText(getApplicationContext(), "请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	/**
	 * 点击放弃
	 * */

	public void fangqi() {
		new AsyncTask<Void, Void, Message>() {
			@Override
			protected Message doInBackground(Void... arg0) {
				Message message = null;
				try {
					message = Newwebservice
							.fangqiyuyue(Aplication.duoredingdanhao);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return message;
			}

			@Override
			protected void onPostExecute(Message result) {
				super.onPostExecute(result);
				if (result != null) {
					if (result.isBack()) {
						// A reply with isBack false keeps the screen open without any message.
						finish();
					}
				} else {
					Toast.makeText(getApplicationContext(), "请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	/**
	 * 获取服务电话
	 * */
	private void fuwutel() {
		new AsyncTask<Void, Void, Tellistinfo>() {
			@Override
			protected Tellistinfo doInBackground(Void... arg0) {
				Tellistinfo tellistinfo = null;
				try {
					System.out.println("cccooo--x" + Aplication.city);
					tellistinfo = Newwebservice.tellist(Aplication.city);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return tellistinfo;
			}

			@Override
			protected void onPostExecute(Tellistinfo results) {
				super.onPostExecute(result);
				// Stores the reply in the field so comBoListShow, called below, can read it.
				result = results;
				// A null reply or one with isBack false ends here silently, with no toast.
				if (results != null) {
					if (results.isBack()) {
						// Exactly one entry is dialled at once with ACTION_CALL, which needs the
						// call-phone permission; zero or two or more entries go to the list
						// dialog.
						if (results.getList().size() == 1) {
							if (results.getList().get(0).getGtel() != null) {
								Intent phoneIntent = new Intent(
										Intent.ACTION_CALL, Uri
												.parse("tel:"
														+ results.getList()
																.get(0)
																.getGtel()));
								startActivity(phoneIntent);
							} else {
								Toast.makeText(getApplicationContext(), "操作失误!",
										Toast.LENGTH_SHORT).show();
								;
							}
						} else {
							comBoListShow();
						}
					}
				}
			}
		}.execute();
	}

	/**
	 * Its null and isBack checks repeat those in fuwutel, which only calls it after both pass.
	 */
	private void comBoListShow() {
		if (result != null) {
			if (result.isBack()) {
				myDialog = new AlertDialog.Builder(this).create();
				myDialog.show();
				// The custom list_view layout is installed after show(), because AlertDialog sets
				// up its own content when it is first shown.
				myDialog.getWindow().setContentView(R.layout.list_view);
				myDialog.setCanceledOnTouchOutside(true);
				ListView view = (ListView) myDialog.getWindow().findViewById(
						R.id.list_views);
				TextView mName = (TextView) myDialog.getWindow().findViewById(
						R.id.name);
				mName.setText("选择公司");
				// The entries are copied into a final local list so the click listener can index
				// it by the tapped position arg2.
				final List<Telinfo> list = new ArrayList<Telinfo>();
				for(int i = 0;i < result.getList().size(); i ++){
					list.add(result.getList().get(i));
				}
				view.setAdapter(new RechargeAdapter(getApplicationContext(), list));
				view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						if (list.get(arg2).getGtel() != null) {
							Intent phoneIntent = new Intent(
									Intent.ACTION_CALL, Uri
											.parse("tel:"
													+ list.get(arg2)
															.getGtel()));
							startActivity(phoneIntent);
						} else {
							Toast.makeText(getApplicationContext(), "操作失误!",
									Toast.LENGTH_SHORT).show();
							;
						}
						// The dialog is dismissed after any item tap, whether or not a number was
						// dialled.
						myDialog.dismiss();
					}
				});
			} else {
				Toast.makeText(getApplicationContext(), result.getMessage(),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(getApplicationContext(), "请检查网络!", Toast.LENGTH_SHORT)
					.show();
		}

	}
}
