/*
 * Registration screen with two server calls that share one progress dialog field. The get-code
 * button sends the phone number to Webservice.Yanzheng; the register button sends the number,
 * password and code to Webservice.Zhuce. Action checks the needed inputs are non-empty before it
 * shows the dialog and starts the matching AsyncTask. Each task keeps its raw answer in its own
 * field and turns it into a toast in onPostExecute. Only a successful registration finishes the
 * screen; the terms button opens Qita_fuwutiaokuan_Activity.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
 * 注册界面: 手机号、密码、短信验证码.
 */
public class Zhuce_Activity extends Activity {
	private EditText shouji, mima, yanzhengma;
	/**
	 * Shared by both tasks. It is created in Action just before a task starts and dismissed in
	 * that task's onPostExecute.
	 */
	ProgressDialog pd;
	/**
	 * Answer to the code request. It is read in onPostExecute only when the task returned true, so
	 * it is non-empty there.
	 */
	String fanhui_yzm;
	/**
	 * Answer to the registration request, under the same rule as fanhui_yzm.
	 */
	String fanhui_zhuce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuce_activity);
		shouji = (EditText) findViewById(R.id.shouji_id);
		mima = (EditText) findViewById(R.id.mima_id);
		yanzhengma = (EditText) findViewById(R.id.yanzhengma_id);
		ExitManager.getInstance().addActivity(this);
	}

	public void Action(View v) {
		// Built for every click, but only the terms case uses it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.huoqu_yzm:// 获取验证码
			// Requesting a code needs only the phone number; the password and code fields may
			// still be empty.
			if (shouji.getText().toString().equals("")) {
				Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			} else {
				pd = new MyDialog(this);
				pd.show();
				Huoqu_yanzhengma();
			}
			break;
		case R.id.zhuce_id:// 注册
			// All three fields must be non-empty. If any is empty, one combined toast is shown and
			// no request is made.
			if (shouji.getText().toString().equals("")
					|| mima.getText().toString().equals("")
					|| yanzhengma.getText().toString().equals("")) {
				Toast.makeText(this, "手机号、密码和验证码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				pd = new MyDialog(this);
				pd.show();
				Zhuce();
			}
			break;
		case R.id.tiaokuan_id:// 服务条款
			intent.setClass(this, Qita_fuwutiaokuan_Activity.class);
			startActivity(intent);
			break;
		}
	}

	// 获取验证码
	private void Huoqu_yanzhengma() {
		// Read on the UI thread before the task runs, so later edits do not change what is sent.
		final String num = shouji.getText().toString();
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Zhuce_Activity.this)) {
						fanhui_yzm = Webservice.Yanzheng(num);
						// 网络出错时返回空字符串
						return fanhui_yzm != null && !fanhui_yzm.equals("");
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
					// Only "ok" counts as sent. Any other non-empty answer shows the failure toast
					// and leaves the button ready for another try.
					if (fanhui_yzm.equals("ok")) {
						Toast.makeText(Zhuce_Activity.this, "验证码已发送,请注意查收!", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(Zhuce_Activity.this, "获取验证码失败!", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(Zhuce_Activity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	// 注册请求
	private void Zhuce() {
		// All three inputs are taken on the UI thread before the task starts, so typing while the
		// request is in flight does not change what is sent.
		final String num = shouji.getText().toString();
		final String psw = mima.getText().toString();
		final String yzm = yanzhengma.getText().toString();
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Zhuce_Activity.this)) {
						fanhui_zhuce = Webservice.Zhuce(num, psw, yzm);
						return fanhui_zhuce != null && !fanhui_zhuce.equals("");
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
					// "ok", "yzm" and "cunzai" each get their own toast; any other non-empty
					// answer gets the generic failure toast.
					if (fanhui_zhuce.equals("ok")) {
						Toast.makeText(Zhuce_Activity.this, "注册成功!", Toast.LENGTH_SHORT).show();
						finish();// 回到登录界面
					} else if (fanhui_zhuce.equals("yzm")) {
						Toast.makeText(Zhuce_Activity.this, "验证码错误!", Toast.LENGTH_SHORT).show();
					} else if (fanhui_zhuce.equals("cunzai")) {
						Toast.makeText(Zhuce_Activity.this, "该手机号已注册!", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(Zhuce_Activity.this, "注册失败,请重新尝试!", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(Zhuce_Activity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
}
