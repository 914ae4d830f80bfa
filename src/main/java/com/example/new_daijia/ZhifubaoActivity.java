/*
 * Starts an Alipay payment as soon as it is created, without setting a layout. onCreate builds
 * orderInfo from the intent extras or Aplication.dianhua, shows a progress dialog and calls Zhifu.
 * Zhifu passes orderInfo to AliPay.pay on a background thread and keeps the returned text in
 * jieguo. onPostExecute reads the resultStatus inside jieguo, shows a toast and always finishes
 * the activity. The money field decides both which order fields are used and which success path
 * runs afterwards.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import cn.fenrenex.dialog.MyDialog;

import com.alipay.android.app.sdk.AliPay;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.yibu.PracticalTools;

/**
 * 支付宝支付: extra "money" 不为空代表余额充值, 为空代表代驾支付 (extras "price" 和 "dingdan").
 * 支付成功: 代驾支付进入支付成功界面, 充值提示后关闭; 未支付或失败提示后关闭.
 */
public class ZhifubaoActivity extends Activity {
	ProgressDialog pd;
	/**
	 * zh is the prefix "k" or "d". It starts out_trade_no and is also sent alone as body.
	 */
	String money, price, dingdan, zh;
	String orderInfo;
	String jieguo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitManager.getInstance().addActivity(this);
		Intent intent = getIntent();
		money = intent.getStringExtra("money");// 里面为空代表代驾支付，不为空代表余额充值
		String hao, jine, zhuti;
		if (money != null && !money.equals("")) {
			hao = Aplication.dianhua.get("username");// 充值的手机号
			jine = money;
			zh = "k";// K代表余额充值
			zhuti = "余额充值";
		} else {
			price = intent.getStringExtra("price");// 代驾费
			dingdan = intent.getStringExtra("dingdan");// 代驾订单单号
			hao = dingdan;
			jine = price;
			zh = "d";// D代表代驾支付
			zhuti = "代驾费";
		}
		// Example: a recharge of "50" for number 1380000 gives
		// out_trade_no="k1380000"&subject="余额充值"&body="k"&total_fee="50". A fee of "88" for order
		// 123 gives out_trade_no="d123" with subject 代驾费, body "d" and total_fee "88".
		orderInfo = "out_trade_no=\"" + zh + hao + "\"&subject=\"" + zhuti + "\"&body=\"" + zh
				+ "\"&total_fee=\"" + jine + "\"";
		pd = new MyDialog(this);
		pd.show();
		Zhifu();
	}

	// 支付宝支付请求
	private void Zhifu() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					if (PracticalTools.CheckNetwork(ZhifubaoActivity.this)) {
						AliPay alipay = new AliPay(ZhifubaoActivity.this);
						jieguo = alipay.pay(orderInfo);
						// Only a null result counts as failure here. Any returned text, including
						// a cancel, goes on to the status check in onPostExecute.
						return (jieguo != null) ? true : false;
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
				// No network, an exception or a null result all end here, and the activity closes
				// without retrying the payment.
				if (!result) {
					Toast.makeText(ZhifubaoActivity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
					finish();
					return;
				}
				// The status is found by a substring match on the raw result. 9000 takes the
				// success path, 6001 the cancel toast, and anything else the failure toast.
				if (jieguo.contains("resultStatus={9000}")) {
					// A recharge success only shows a toast. A driving-fee success also opens
					// ZhifuchenggongActivty before this activity finishes.
					if (money != null && !money.equals("")) {
						Toast.makeText(ZhifubaoActivity.this, "充值成功！", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ZhifubaoActivity.this, "支付成功！", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						intent.setClass(ZhifubaoActivity.this, ZhifuchenggongActivty.class);
						startActivity(intent);
					}
				} else if (jieguo.contains("resultStatus={6001}")) {
					Toast.makeText(ZhifubaoActivity.this, "用户取消了支付", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ZhifubaoActivity.this, "支付失败！", Toast.LENGTH_SHORT).show();
				}
				finish();
			}

		}.execute();
	}
}
