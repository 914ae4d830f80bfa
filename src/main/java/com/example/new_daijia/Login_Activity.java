/*
 * Login screen that signs a customer in by phone number and password. On start, LoadUserDate
 * refills the fields from the "MyUserInfo" preferences. The login button checks that both fields
 * are non-empty, starts the Xinwen_xiangqing task and shows a MyDialog. The task sends the
 * credentials through Webservice.kehu_denglu and branches on the reply: "ok", "off" or anything
 * else. If the "str" extra was passed, a successful login returns the phone number to the caller.
 * Otherwise it opens Zhao_daijiaActivity and closes every screen registered with ExitManager.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.dialog.MyDialog;

import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

public class Login_Activity extends Activity {
	private EditText et_mobileNo, et_pwd;
	/**
	 * Holds the keys isSave, name and password, which SaveUserDate writes and LoadUserDate reads.
	 */
	private final static String PREFS_NAME = "MyUserInfo";
	private CheckBox rememberPwd;
	/**
	 * Raw reply of the login call, written in doInBackground and compared in onPostExecute.
	 */
	String list;
	/**
	 * Reused by onPostExecute as the result intent or the navigation intent; Action declares its
	 * own local intent that hides this field.
	 */
	Intent intent = new Intent();
	/**
	 * Created in Action right after the task starts; every branch of onPostExecute dismisses it.
	 */
	ProgressDialog pd;
	/**
	 * The "str" extra. When it is non-null, a successful login returns to the caller with
	 * RESULT_OK instead of opening the main screen.
	 */
	String panduan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_ativity);
		et_mobileNo = (EditText) this.findViewById(R.id.shouji_id);
		et_pwd = (EditText) this.findViewById(R.id.mima_id);
		rememberPwd = (CheckBox) findViewById(R.id.rememberPwd);
		LoadUserDate();
		ExitManager.getInstance().addActivity(this); 
		Intent zhi_=getIntent();
		panduan=zhi_.getStringExtra("str");
		String tiaozhi=zhi_.getStringExtra("zhi");//调至登录的标志！
		// When the "zhi" extra is present, "pc" is stored under "huichuan" in the shared
		// Aplication.huichuan map.
		if(tiaozhi!=null){
			String huichuan="pc";
			Aplication.huichuan.put("huichuan", huichuan);
		}
		TextView wangji=(TextView)findViewById(R.id.wangji);
		wangji.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.setClass(Login_Activity.this, Zhaohui_mima_Activty.class);
				startActivity(intent);
			}
			
		});
	}

	public void Action(View v) {
		Intent intent = new Intent();
		String namestr, passwordstr;

		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.zhuce_id:
			intent.setClass(this, Zhuce_Activity.class);
			startActivity(intent);
			break;
		case R.id.yijian_id:
			// Aplication.number is the number dialed here; when it is null only an error toast is
			// shown. ACTION_CALL dials directly and needs the CALL_PHONE permission.
			String number = Aplication.number;
			if (number != null) {
				Intent phoneIntent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + number));
				startActivity(phoneIntent);
			} else {
				Toast.makeText(this, "操作失误!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.dengli:
			namestr = et_mobileNo.getText().toString();
			passwordstr = et_pwd.getText().toString();
			// Both fields must be non-empty; otherwise only a toast appears and no request is
			// made.
			if (namestr != null && !namestr.equals("") 
					&& passwordstr != null && !passwordstr.equals("")) {
	            // The task starts before pd is assigned, but onPostExecute is queued on the main
	            // thread behind this click handler, so pd is set before it is dismissed there.
	            Xinwen_xiangqing();  
                    pd = new MyDialog(this);
                    pd.show();  
	        
			} else {
				Toast.makeText(this, "用户名或密码不能为空", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	/**
	 * 保存用户名
	 */
	private void SaveUserDate() {
		SharedPreferences sp = this.getSharedPreferences(PREFS_NAME,
				MODE_PRIVATE);
		SharedPreferences.Editor spEd = sp.edit();
		// Unchecking the box overwrites the stored name and password with empty strings and clears
		// isSave.
		if (rememberPwd.isChecked()) {
			spEd.putBoolean("isSave", true);
			spEd.putString("name", et_mobileNo.getText().toString());
			spEd.putString("password", et_pwd.getText().toString());
		} else {
			spEd.putBoolean("isSave", false);
			spEd.putString("name", "");
			spEd.putString("password", "");
		}
		spEd.commit();
	}

	/**
	 * 读取用户名
	 */
	private void LoadUserDate() {
		SharedPreferences sp = this.getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
		boolean bRemember = sp.getBoolean("isSave", false);
		if (bRemember) {
			String username = sp.getString("name", "");
			String userpassword = sp.getString("password", "");
			// Values are restored only when isSave is true and at least one of them is non-empty.
			// Re-checking the box keeps them saved on the next login.
			if (!"".equals(username) || !"".equals(userpassword)) {
				et_mobileNo.setText(username);
				et_pwd.setText(userpassword);
				rememberPwd.setChecked(true);
			}
		}
	}

	// 登录请求
	private void Xinwen_xiangqing() {
	    new AsyncTask<Void, Void, Boolean>() {  
	  
	        @Override  
	        protected Boolean doInBackground(Void... arg0) {  
	            try {
	            	String username=et_mobileNo.getText().toString();
	            	String password=et_pwd.getText().toString();
	            	// Without a network, or when the reply is null, the task returns false and
	            	// onPostExecute shows the network toast.
	            	if(PracticalTools.CheckNetwork(Login_Activity.this)){
	            		list=Webservice.kehu_denglu(username,password);
	            		if(list!=null){
	            			return true;
	            		}else{

	            			Toast.makeText(Login_Activity.this, "请检查网络！", Toast.LENGTH_SHORT).show();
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
	            	// Reply "ok" means success, "off" means the account is not registered, and any
	            	// other value is treated as a wrong username or password.
	            	if(list.equals("ok")||list=="ok"){
	            		System.out.println("-----值"+panduan);
	                    // Return mode: stores the phone number under "username" in
	                    // Aplication.dianhua, saves the preferences and hands the number back as
	                    // "shouji".
	                    if(panduan!=null&&!panduan.equals(null)){
	            			Aplication.dianhua.put("username", et_mobileNo.getText().toString());
	            			pd.dismiss();//取消
	            			SaveUserDate();
	            			Bundle bundle=new Bundle();
  				            bundle.putString("shouji", et_mobileNo.getText().toString());
  				            intent.putExtras(bundle);
  				            setResult(RESULT_OK, intent);
	            			finish();
	            			
	            		}else{
	            			 // Main-screen mode: passes the number as the "username" extra, starts
	            			 // Zhao_daijiaActivity, then finishes this screen and calls
	            			 // ExitManager.exit.
	            			 System.out.println("-----值"+panduan);
	            			 String  username=et_mobileNo.getText().toString();
	            		     intent.putExtra("username", username);
	            		     intent.setClass(Login_Activity.this, Zhao_daijiaActivity.class);
		            		 startActivity(intent);
		            		 SaveUserDate();
		            		 Toast.makeText(Login_Activity.this, "登录成功!", Toast.LENGTH_SHORT).show();
		            		 pd.dismiss();//取消
		            		 finish();
		            	  	 ExitManager.getInstance().exit();
			    		 
			    		}
        			}else if(list.equals("off")||list=="off"){
        				pd.dismiss();//取消
        				Toast.makeText(Login_Activity.this,"该账号尚未注册！",Toast.LENGTH_SHORT).show();
        			}else{
        				Toast.makeText(Login_Activity.this,"用户名或密码错误！",Toast.LENGTH_SHORT).show();
        				pd.dismiss();//取消
        			}

	            } else {
	            	Toast.makeText(Login_Activity.this,"请检查网络!",Toast.LENGTH_SHORT).show();
	                pd.dismiss();  
	            }  
	        }  
	  
	    }.execute();  
	}  

}
