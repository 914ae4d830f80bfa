/*
 * Recharge-amount screen that labels itself from the "Judge" extra and forwards the typed amount
 * as a "money" extra to YinlianActivity or ZhifubaoActivity.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 充值界面
 * */
public class Chongzhi_jineActivity extends Activity {
	TextView recharge;
	Intent intent;
	String judge, money;
	EditText qian;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chongzhi_jine);
		recharge = (TextView) findViewById(R.id.chongzhiid);
		qian = (EditText) findViewById(R.id.qianid);
		intent = getIntent();
		// The label is set only for "1" or "2"; any other value leaves it unchanged.
		judge = intent.getStringExtra("Judge");
		if (judge.equals("1")) {
			recharge.setText("银联支付");

		}else if(judge.equals("2")){
			recharge.setText("支付宝支付");
		}
	}

	public void Action(View v) {
		// This local intent hides the field holding the launching intent, so only "money" is
		// passed on.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.chongzhi_id:
			money = qian.getText().toString();
			// An empty amount shows a toast and opens nothing; otherwise the raw, unparsed text is
			// sent.
			if(money.equals("") || money == null)
			{
				Toast.makeText(Chongzhi_jineActivity.this, "充值金额不能为空!", Toast.LENGTH_SHORT).show();
			}else{
				if (judge.equals("1")) {
					intent.putExtra("money", money);
					intent.setClass(this, YinlianActivity.class);
					startActivity(intent);
				} else if (judge.equals("2")) {
					intent.putExtra("money", money);
					intent.setClass(this, ZhifubaoActivity.class);
					startActivity(intent);
				}
			}
			break;
		default:
			break;
		}
	}
}
