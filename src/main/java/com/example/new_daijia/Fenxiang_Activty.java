/*
 * Screen whose buttons go back, open a share chooser with the app name as subject and a fixed text
 * from string resources, or go home. Going home starts Zhao_daijiaActivity first and only then
 * calls exit on ExitManager, the manager this screen registered with in onCreate.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenrenex.util.ExitManager;

/**
 * 分享: 通过系统的分享把本应用推荐给朋友. 返回回到评价界面的对话框, 首页回到主界面.
 */
public class Fenxiang_Activty extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fenxiang_activity);
		ExitManager.getInstance().addActivity(this);
	}

	public void Action(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.fenxiang_id:// 分享
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.fenxiang_neirong));
			// createChooser makes the system always show the app picker instead of using a default
			// share target.
			startActivity(Intent.createChooser(intent, getString(R.string.fenxiang_title)));
			break;
		case R.id.shouye_id:// 首页
			intent.setClass(Fenxiang_Activty.this, Zhao_daijiaActivity.class);
			startActivity(intent);
			ExitManager.getInstance().exit();
			break;
		default:
			break;
		}
	}
}
