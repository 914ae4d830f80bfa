/*
 * Shows the app version and loads the user's saved address through Webservice.My_ziliao. From here
 * the user can set or change that address, change the password, or check for updates. Editing the
 * address takes two presses of the xiugai button. The first opens NewJianshuoActivity for a
 * result, whose "a" extra fills the address text and sets addressEdited to 1. The next press
 * uploads that text through Webservice.Add_dizhi. Each server call runs in an AsyncTask that
 * stores its reply in a field for onPostExecute to read.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.gengxin.UpdateManager;

import com.fenrenex.entity.My_ziliao_info;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.List;

/**
 * 
 * 设置界面
 * 
 */
public class Shezhi_Activity extends Activity {
	private TextView qinqing, changyong, banben;
	private Button dizhi_xiugai, anniu;
	private static final int REQUEST_CODE = 1;
	// 更新版本
	private UpdateManager mUpdateManager;
	String fh_gengxin;
	private List<My_ziliao_info> list;
	String rels_jieguo;
	/**
	 * Starts at 0 and becomes 1 only in onActivityResult; nothing resets it, so after one pick
	 * every later xiugai press uploads instead of reopening the picker.
	 */
	int addressEdited = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shezhi_activity);
		changyong = (TextView) findViewById(R.id.gongli);
		dizhi_xiugai = (Button) findViewById(R.id.xiugai);
		qinqing = (TextView) findViewById(R.id.qinqing_id);
		// anniu is bound to the same xiugai button as dizhi_xiugai; its label switches between
		// add, modify and confirm depending on the address state.
		anniu = (Button) findViewById(R.id.xiugai);
		banben = (TextView) findViewById(R.id.banbenid);
		PackageManager packageManager = this.getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		banben.setText(packInfo.versionName);

		// Runs after the version label is filled; its reply later sets the address text and the
		// button label.
		My_ziliao();

	}

	public void Action(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.fanhui_id:
			// A non-empty "huichuan" entry means back closes this screen, starts
			// Zhao_daijiaActivity, then calls ExitManager.exit(); otherwise back just finishes.
			String huanchuan_zhi=Aplication.huichuan.get("huichuan");
			 if(huanchuan_zhi!=null&&!huanchuan_zhi.equals("")){
				 finish();
				 intent = new Intent();
				 intent.setClass(Shezhi_Activity.this,
							Zhao_daijiaActivity.class); 
				    startActivity(intent); 
				    ExitManager.getInstance().exit(); 
				 }else{
					 finish();
				 }
			break;
		case R.id.xiugai:
			if (addressEdited == 1) { // 本地修改的地址进行验证后保存至服务器
				dangqian_yanzheng();
			} else {
				intent.setClass(Shezhi_Activity.this, NewJianshuoActivity.class);
				startActivityForResult(intent, REQUEST_CODE);
			}
			break;
		case R.id.queding_xiugai:
			intent.setClass(Shezhi_Activity.this, Mima_xiugai_Activty.class);
			startActivity(intent);

			break;
		case R.id.shengji:
			Gengxin();

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				Bundle bundle = data.getExtras();
				// Only a non-null "a" extra changes state; a cancelled result or a missing extra
				// leaves the text, label and flag unchanged.
				if (bundle.getString("a") != null) {
					String qishi = bundle.getString("a");
					changyong.setText(qishi);
					anniu.setText("确定"); // 手动更改
					addressEdited = 1;
				}
			}
		}
	}

	private void dangqian_yanzheng() {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					// 从界面获取所需参数
					String addr = changyong.getText().toString();
					// The address text and the "username" phone are read when the task runs, so
					// the upload sends whatever the label shows at that moment.
					String tel=Aplication.dianhua.get("username");	
					// When CheckNetwork is false, no request is made and false reaches
					// onPostExecute, which shows the network toast.
					if (PracticalTools.CheckNetwork(Shezhi_Activity.this)) {	
						rels_jieguo = Webservice.Add_dizhi(addr,tel);		
						if (rels_jieguo != null) {	
							return true;
						} else {
							Toast.makeText(Shezhi_Activity.this,
									"请检查网络！123", Toast.LENGTH_SHORT)
									.show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					// The save counts as successful only when the server replies exactly "ok"; any
					// other non-null reply shows the failure toast.
					if (rels_jieguo.equals("ok")||rels_jieguo=="ok") {
						Toast.makeText(Shezhi_Activity.this, "保存成功!",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(Shezhi_Activity.this, "保存失败,请重新尝试!",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(Shezhi_Activity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	private void My_ziliao() {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					String num = Aplication.dianhua
							.get("username");
					if (PracticalTools.CheckNetwork(Shezhi_Activity.this)) {
						// The list is kept in a field because onPostExecute iterates it after this
						// method returns true.
						list = Webservice.My_ziliao(num);			
						if (list != null) {			
							return true;
						} else {
							Toast.makeText(Shezhi_Activity.this, "请检查网络！",
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					// Each entry overwrites the text and label, so with several entries the last
					// one decides. An empty list leaves both unchanged.
					for (int i = 0; i < list.size(); i++) {
						My_ziliao_info info = list.get(i);
						if (info.getChangyong_dizhi() != null &&!info.getChangyong_dizhi().equals("")) {
							changyong.setText(info.getChangyong_dizhi());
							anniu.setText("修改");								
						}else{
							anniu.setText("添加");
						}						
					}
				} else {
					Toast.makeText(Shezhi_Activity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if(keyCode==KeyEvent.KEYCODE_BACK){
			 String huanchuan_zhi=Aplication.huichuan.get("huichuan");
			 if(huanchuan_zhi!=null&&!huanchuan_zhi.equals("")){
				 finish();
				 Intent intent = new Intent();
				 intent.setClass(Shezhi_Activity.this,
							Zhao_daijiaActivity.class); 
				    startActivity(intent); 
				    ExitManager.getInstance().exit(); 
				 }else{
					 finish();
				 }
			}
		// super.onKeyDown still runs for every key, including back after the branch above.
		return super.onKeyDown(keyCode, event);
	}

	private void Gengxin() {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {	
					if (PracticalTools.CheckNetwork(Shezhi_Activity.this)) {
						PackageManager packageManager = Shezhi_Activity.this
								.getPackageManager();
						PackageInfo packInfo = null;
						try {
							packInfo = packageManager.getPackageInfo(
									Shezhi_Activity.this.getPackageName(), 0);
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
						// The installed versionName is what the server compares against to decide
						// whether an update exists.
						String value = packInfo.versionName;	
						fh_gengxin = Webservice.Gengxin(value);	
						if (fh_gengxin != null) {						
							return true;
						} else {
							Toast.makeText(Shezhi_Activity.this, "请检查网络！",
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					// An "ok" reply hands over to UpdateManager.checkUpdateInfo; any other
					// non-null reply shows the no-update toast.
					if (fh_gengxin == "ok" || fh_gengxin.equals("ok")) {
						mUpdateManager = new UpdateManager(Shezhi_Activity.this);
						mUpdateManager.checkUpdateInfo();
					}else {
						Toast.makeText(Shezhi_Activity.this, "暂无更新版本!",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(Shezhi_Activity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
				}

			}
		}.execute();
	}
}
