/*
 * Screen for choosing a recharge method that opens Chongzhi_jineActivity with a "Judge" string
 * extra: "1" for the yinlian_zhifu button, "2" for zhifubao.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 充值方式
 * */
public class Chongzhi_fangshiActivty extends Activity {
	String Judge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chongzhi_ativity);

	}

	/**
	 * Dispatches clicks by view id; fanhui_id closes the screen and any other id does nothing.
	 */
	public void Action(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.yinlian_zhifu:
			Judge = "1";
			intent.putExtra("Judge", Judge);
			intent.setClass(this, Chongzhi_jineActivity.class);
			startActivity(intent);
			break;
		case R.id.zhifubao:
			Judge = "2";
			intent.putExtra("Judge", Judge);
			intent.setClass(this, Chongzhi_jineActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
