/*
 * Main hub screen with no login gate of its own. onCreate keeps any phone number passed in the
 * "username" extra in Aplication.dianhua and starts one location request. Action then routes each
 * button click. Screens that need a logged-in user go through Denglu_houdakai, which checks the
 * same Aplication.dianhua entry at click time, so a number stored by an earlier visit still
 * counts. The other screens open directly.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenrenex.loaction.NewLoaction;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;

/**
 * 主界面(启动界面): 登录后由 Login_Activity 带着 "username" 打开, 把手机号存入
 * Aplication.dianhua, 其余界面都从那里读取. 从这里进入各个功能界面.
 */
public class Zhao_daijiaActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhao_daijia_activity);
		ExitManager.getInstance().addActivity(this);
		// 设置界面和评价界面回到这里时不带手机号, 这时保留已存的手机号
		String username = getIntent().getStringExtra("username");
		// Null and "" both mean no number was passed, so an empty extra never overwrites a number
		// stored earlier with an empty one.
		if (username != null && !username.equals("")) {
			Aplication.dianhua.put("username", username);
		}
		// 定位一次: 价格、预约和服务电话用到的城市、坐标和地址不必先打开地图
		new NewLoaction(getApplicationContext(), null).getLocation();
	}

	/**
	 * Shared onClick handler for every button in the layout; a fresh Intent is built per click,
	 * and an id not listed falls through without starting anything.
	 */
	public void Action(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// Map, booking, price, other and login open without any check; only the cases that call
		// Denglu_houdakai require a stored number.
		case R.id.ditu_id:// 地图找代驾
			intent.setClass(this, NewMapViewActivity.class);
			startActivity(intent);
			break;
		case R.id.yijian_yuyue:// 一键预约
			intent.setClass(this, Yueyu_daijiaActivity.class);
			startActivity(intent);
			break;
		case R.id.dangqian_yuyue:// 当前预约
			Denglu_houdakai(Dangqian_yuyue_liebiaoActivty.class);
			break;
		case R.id.lishi_dingdan:// 历史订单
			Denglu_houdakai(Lishi_dingdanActivity.class);
			break;
		case R.id.zhanghu_id:// 我的账户
			Denglu_houdakai(K_bi_zhuanghuActivity.class);
			break;
		case R.id.jiage_id:// 服务价格
			intent.setClass(this, Fuwu_jiage_Activty.class);
			startActivity(intent);
			break;
		case R.id.youhui_id:// 优惠券
			Denglu_houdakai(Youhui_ku_Activty.class);
			break;
		case R.id.shezhi_id:// 设置
			Denglu_houdakai(Shezhi_Activity.class);
			break;
		case R.id.qita_id:// 其它
			intent.setClass(this, Qita_Activity.class);
			startActivity(intent);
			break;
		case R.id.denglu_id:// 登录
			intent.setClass(this, Login_Activity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 需要手机号的界面: 未登录时先调至登录界面 ("zhi" 为调至登录的标志),
	 * 登录成功后 Login_Activity 带着手机号重新打开主界面.
	 */
	private void Denglu_houdakai(Class<?> jiemian) {
		Intent intent = new Intent();
		// Read at click time rather than in onCreate, so a login finished after this screen was
		// created is already seen here.
		String tel = Aplication.dianhua.get("username");
		// Null and "" both count as logged out. In that case jiemian is not used at all, so after
		// logging in the user does not land directly on the screen they tapped.
		if (tel == null || tel.equals("")) {
			intent.putExtra("zhi", "zhi");
			intent.setClass(this, Login_Activity.class);
		} else {
			intent.setClass(this, jiemian);
		}
		startActivity(intent);
	}
}
