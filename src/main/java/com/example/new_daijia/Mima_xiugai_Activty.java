/*
 * Changes the account password: Action checks the three fields locally, then Xiugai sends the
 * phone number from Aplication.dianhua with the old and new passwords on an AsyncTask. The reply
 * string is kept in fanhui so onPostExecute can map it to a message, and only "ok" closes the
 * screen.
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
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

/**
 * 修改密码 (从设置界面进入): 手机号取自 Aplication.dianhua.
 */
public class Mima_xiugai_Activty extends Activity {
	private EditText jiu_mima, xin_mima, queren_mima;
	ProgressDialog pd;
	/**
	 * Server reply shared between doInBackground and onPostExecute; it is only read when the task
	 * returned true, so it is non-null there.
	 */
	String fanhui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mima_xiugai_activty);
		jiu_mima = (EditText) findViewById(R.id.jiu_mima);
		xin_mima = (EditText) findViewById(R.id.xin_mima);
		queren_mima = (EditText) findViewById(R.id.queren_mima);
		ExitManager.getInstance().addActivity(this);
	}

	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.queding_xiugai:
			String jiu = jiu_mima.getText().toString();
			String xin = xin_mima.getText().toString();
			String queren = queren_mima.getText().toString();
			// Exact empty-string checks, so a password of spaces passes and is sent as typed.
			if (jiu.equals("") || xin.equals("") || queren.equals("")) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (!xin.equals(queren)) {
				// Only the two new entries must match; the old password is not compared with the
				// new one.
				Toast.makeText(this, "两次输入的新密码不一致!", Toast.LENGTH_SHORT).show();
			} else {
				// A new dialog is made per submit and dismissed by onPostExecute on every branch.
				pd = new MyDialog(this);
				pd.show();
				Xiugai(jiu, xin);
			}
			break;
		}
	}

	// 修改密码请求
	private void Xiugai(final String jiu, final String xin) {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					String tel = Aplication.dianhua.get("username");
					if (PracticalTools.CheckNetwork(Mima_xiugai_Activty.this)) {
						fanhui = Webservice.Mima_xiugai(tel, jiu, xin);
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
					// Replies: "ok" success, "off" unknown account, "error" wrong old password;
					// any other non-empty text is a generic failure.
					if (fanhui.equals("ok")) {
						Toast.makeText(Mima_xiugai_Activty.this, "密码修改成功!", Toast.LENGTH_SHORT).show();
						finish();
					} else if (fanhui.equals("off")) {
						Toast.makeText(Mima_xiugai_Activty.this, "该账号尚未注册！", Toast.LENGTH_SHORT).show();
					} else if (fanhui.equals("error")) {
						Toast.makeText(Mima_xiugai_Activty.this, "原密码错误!", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(Mima_xiugai_Activty.this, "修改失败,请重新尝试!", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(Mima_xiugai_Activty.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
}
