/*
 * Payment success screen. The back button only closes it; the evaluate button opens
 * Jiesu_pingjia_Activity.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenrenex.util.ExitManager;

/**
 * 支付成功: 显示支付成功, 然后去评价本单 (Jiesu_pingjia_Activity 从 Aplication.Ding_danhao 读取订单号).
 */
public class ZhifuchenggongActivty extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhifuchenggong_activity);
		ExitManager.getInstance().addActivity(this);
	}

	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.pingjia_id:// 去评价
			Intent intent = new Intent();
			intent.setClass(ZhifuchenggongActivty.this, Jiesu_pingjia_Activity.class);
			startActivity(intent);
			// Finishing right after starting the evaluation screen removes this one from the back
			// stack, so pressing back there does not return here.
			finish();
			break;
		default:
			break;
		}
	}
}
