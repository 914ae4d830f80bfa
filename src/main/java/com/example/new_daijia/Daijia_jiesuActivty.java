/*
 * Settlement screen for a finished ride: onCreate binds the views and starts dengdaizhifu, which
 * fetches the bill in the background and writes it into text views. The user then picks one of
 * four payment options, and the pingfen_id click reads the order number and price back from those
 * text views to open the Alipay or UnionPay screen. panduan, set from the "dp" extra, decides
 * whether the back key is swallowed.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenex.entity.Dengdaizhifuinfo;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Newwebservice;
import com.fenrenex.yibu.PracticalTools;

/**
 * 代驾结算界面
 * 
 */
public class Daijia_jiesuActivty extends Activity {
	public TextView dingdan_bianhao, lichengfei, zhanghuyue, denghoutime,
			bencixiaofei;
	Intent intent;
	String panduan;
	public ImageView zhifubao_danxuan, weixin_danxuan, yinlian_danxuan,
			zhanghuyue_danxuan;
	String d_num;
	public Dengdaizhifuinfo dengdai;
	/**
	 * Payment choice: 0 until chosen, then 1 zhifubao, 2 weixin, 3 yinlian, 4 account balance.
	 */
	int judgejump = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daijiajiesuactivty);
		dingdan_bianhao = (TextView) findViewById(R.id.bianhao_id);
		lichengfei = (TextView) findViewById(R.id.moeny_id);
		denghoutime = (TextView) findViewById(R.id.shichang_id);
		bencixiaofei = (TextView) findViewById(R.id.xiaofei_id);
		zhanghuyue = (TextView) findViewById(R.id.yue_id);
		zhifubao_danxuan = (ImageView) findViewById(R.id.zhifubao_id);
		weixin_danxuan = (ImageView) findViewById(R.id.weixinzhifu_id);
		yinlian_danxuan = (ImageView) findViewById(R.id.yinlianzhifu_id);
		zhanghuyue_danxuan = (ImageView) findViewById(R.id.yuezhifu_id);
		intent = getIntent();
		// panduan is null when the screen is launched without a "dp" extra; onKeyDown then blocks
		// the back key.
		panduan = intent.getStringExtra("dp");
		// Hands this activity to ExitManager's addActivity.
		ExitManager.getInstance().addActivity(this);
		dengdaizhifu();
	}

	public void action(View v) {
		switch (v.getId()) {
		case R.id.zhifubao:
			judgejump = 1;
			// Each case marks its own option as xuanzhong and the other three as weixuanzhong, so
			// only one shows selected.
			zhifubao_danxuan.setBackgroundResource(R.drawable.xuanzhong);
			weixin_danxuan.setBackgroundResource(R.drawable.weixuanzhong);
			yinlian_danxuan.setBackgroundResource(R.drawable.weixuanzhong);
			zhanghuyue_danxuan.setBackgroundResource(R.drawable.weixuanzhong);
			break;
		case R.id.weixin:
			judgejump = 2;
			weixin_danxuan.setBackgroundResource(R.drawable.xuanzhong);
			zhifubao_danxuan.setBackgroundResource(R.drawable.weixuanzhong);
			yinlian_danxuan.setBackgroundResource(R.drawable.weixuanzhong);
			zhanghuyue_danxuan.setBackgroundResource(R.drawable.weixuanzhong);
			break;
		case R.id.yinlian:
			judgejump = 3;
			yinlian_danxuan.setBackgroundResource(R.drawable.xuanzhong);
			zhifubao_danxuan.setBackgroundResource(R.drawable.weixuanzhong);
			weixin_danxuan.setBackgroundResource(R.drawable.weixuanzhong);
			zhanghuyue_danxuan.setBackgroundResource(R.drawable.weixuanzhong);
			break;
		case R.id.zhanghu:
			judgejump = 4;
			zhanghuyue_danxuan.setBackgroundResource(R.drawable.xuanzhong);
			zhifubao_danxuan.setBackgroundResource(R.drawable.weixuanzhong);
			weixin_danxuan.setBackgroundResource(R.drawable.weixuanzhong);
			yinlian_danxuan.setBackgroundResource(R.drawable.weixuanzhong);
			break;
		case R.id.pingfen_id:
			
			// Order number and price are read back from the displayed text. Before the load
			// finishes, this text is empty and nothing starts. For example, "35元" becomes "35".
			String dingdan = dingdan_bianhao.getText().toString();
			String price =bencixiaofei.getText().toString().replace("元", "");
			if (dingdan.equals("")) {
				break;
			}
			// The extras go onto the field intent, the one that launched this screen, so the next
			// screen also receives its launch extras, such as "dp".
			intent.putExtra("price", price);
			intent.putExtra("dingdan", dingdan);
			// For judgejump 0, 2 or 4 nothing is started.
			if (judgejump == 1) {
				intent.setClass(this, ZhifubaoActivity.class);
				startActivity(intent);
			} else if (judgejump == 3) {
				intent.setClass(this, YinlianActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 代驾结算
	 * */
	public void dengdaizhifu() {
		new AsyncTask<Void, Void, Dengdaizhifuinfo>() {
			@Override
			protected Dengdaizhifuinfo doInBackground(Void... arg0) {
				try {
					// Without a network connection, or if the fetch throws, this returns null and
					// onPostExecute shows the network toast.
					if (PracticalTools.CheckNetwork(Daijia_jiesuActivty.this)) {
						// d_num and dengdai are written here on the background thread and read in
						// onPostExecute on the main thread.
						d_num = Aplication.Ding_danhao.get("list");
						dengdai = Newwebservice.dengdaizhifu(d_num);
						if (dengdai == null) {
							return null;
						} else {
							return dengdai;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Dengdaizhifuinfo result) {
				if (result != null) {
					// The order number shown comes from d_num, not from the result object.
					dingdan_bianhao.setText(d_num);
					lichengfei.setText(result.getLichengfei() + "元" + "("
							+ result.getGonglishu() + "公里)");
					denghoutime.setText(result.getDenghoufei() + "元" + "("
							+ result.getFenzhongshu() + "分钟)");
					// The pingfen_id click strips "元" from this text to get the price, so a
					// different format here changes what price is sent.
					bencixiaofei.setText(result.getShoufei() + "元");
					zhanghuyue.setText(result.getYue() + "元");
				} else {
					Toast.makeText(Daijia_jiesuActivty.this, "请检查网络!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}.execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key, this returns true (consumed) when panduan is null, otherwise false
		// without calling super; other keys go to super.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			if(panduan==null)
			{
				return true;
			}else{
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
		
	}
}
