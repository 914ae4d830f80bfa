/*
 * Password recovery screen. Action checks that the phone field is not empty, shows a MyDialog
 * progress dialog and calls Zhaohui. Zhaohui runs Webservice.Zhaohui_mima on a background thread
 * and keeps the raw answer in fanhui. onPostExecute dismisses the dialog and turns the answer into
 * a toast; it finishes the screen only on "ok". The pd and fanhui fields are shared between the
 * click handler and the task, so pd must exist before the task is started.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.fenrenex.dialog.MyDialog;

import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

/**
 * 找回密码: 服务器为已注册的手机号生成新密码并以短信发出.
 */
public class Zhaohui_mima_Activty extends Activity {
	private EditText shouji;
	ProgressDialog pd;
	/**
	 * Written in doInBackground and read in onPostExecute only when result is true, which
	 * guarantees it is non-null and non-empty there.
	 */
	String fanhui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhaohui_mima_activty);
		shouji = (EditText) findViewById(R.id.shouji_id);
		ExitManager.getInstance().addActivity(this);
	}

	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.queding_id:
			// Only the exact empty string is rejected; spaces or a number of the wrong length are
			// sent as typed.
			if (shouji.getText().toString().equals("")) {
				Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			} else {
				pd = new MyDialog(this);
				pd.show();
				Zhaohui();
			}
			break;
		}
	}

	// 找回密码请求
	private void Zhaohui() {
		// Read on the UI thread before the task starts, so doInBackground never touches the view.
		final String tel = shouji.getText().toString();
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					// With no network the request is skipped and false is returned, giving the
					// same "check network" toast as an exception or an empty answer.
					if (PracticalTools.CheckNetwork(Zhaohui_mima_Activty.this)) {
						fanhui = Webservice.Zhaohui_mima(tel);
						// 网络出错时返回空字符串
						return fanhui != null && !fanhui.equals("");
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
					// Only "ok" closes the screen. "off" and any other non-empty answer leave it
					// open so the user can retry.
					if (fanhui.equals("ok")) {
						Toast.makeText(Zhaohui_mima_Activty.this, "新密码已通过短信发送,请注意查收!", Toast.LENGTH_SHORT).show();
						finish();
					} else if (fanhui.equals("off")) {
						Toast.makeText(Zhaohui_mima_Activty.this, "该账号尚未注册！", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(Zhaohui_mima_Activty.this, "找回密码失败,请重新尝试!", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(Zhaohui_mima_Activty.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
}
