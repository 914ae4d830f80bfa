/*
 * Reads the strings "dingdanhao" and "dianhua" from the "data" bundle extra and shows a popup with
 * two buttons. quxiao closes it; sijiid sends both strings to Newwebservice.sjdaijia on a
 * background thread. The popup closes when the server's Message reports isBack and stays open
 * otherwise. A network toast appears when the call failed. Any touch that no child view handles
 * also closes the popup.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.fenrenex.entity.Message;
import com.fenrenex.webutil.Newwebservice;

/**
 * 
 * 
 *         将订单发送给其他司机
 * 
 */

public class PopxuanzesijiActivty extends Activity {
	Intent intent;
	Bundle bundle;
	String dingdan;
	String dianhua;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popxuanzesiji);
		// The launching Intent must carry a "data" bundle; without it, bundle is null and the next
		// line throws.
		bundle = PopxuanzesijiActivty.this.getIntent().getBundleExtra("data");
		dingdan = bundle.getString("dingdanhao");
		dianhua = bundle.getString("dianhua");
		Button button = (Button) findViewById(R.id.quxiao);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
		Button queding = (Button) findViewById(R.id.sijiid);
		queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getDriverList();
			}
		});
	}

	/*
	 * 按屏幕外退出 (non-Javadoc)
	 * 
	 * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only gets touches no view consumed, so taps away from the buttons
		// dismiss the popup.
		finish();
		return true;
	}

	/**
	 * 雇佣代驾
	 */
	
	public void getDriverList() {
		new AsyncTask<Void, Void, Message>() {
			@Override
			protected Message doInBackground(Void... arg0) {
				Message message = null;
				try {
					message = Newwebservice.sjdaijia(dianhua, dingdan);
				} catch (Exception e) {
					// The exception is swallowed, so a failed call reaches onPostExecute as null
					// and shows the network toast.
					e.printStackTrace();
				}
				return message;
			}

			@Override
			protected void onPostExecute(Message result) {
				super.onPostExecute(result);
				if (result != null) {		
					// A non-null reply with isBack false leaves the popup open and shows no
					// message.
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
}
