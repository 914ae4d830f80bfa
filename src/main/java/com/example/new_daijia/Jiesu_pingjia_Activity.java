/*
 * Collects a customer's rating and comment for an order and submits them to the server. Four
 * buttons set the score field to 5, 4, 3 or 1, highlight the chosen button, move the rating bar
 * and show or hide the complaint area. The submit button then starts one of two background tasks,
 * chosen by whether the launching Intent carries a non-empty "a" extra. Both tasks send the order
 * number read in onCreate, a text and the score through Webservice.Kehu_pingjia, and both act only
 * on a reply equal to "true". The first path ends in a dialog; the path from order history shows a
 * toast and closes the screen.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

public class Jiesu_pingjia_Activity extends Activity {
	/**
	 * Rating buttons: the selected one gets the huise background and the other three get
	 * btn_chengse_ty_button.
	 */
	private Button feichang_manyi,manyi,yiban,cha;
	private EditText nei_rong;
	private TextView tishi;
	String wenben;
	RatingBar bar;
	/**
	 * Score sent with the rating. It starts at 5 to match the initially highlighted button and the
	 * bar, and each rating button overwrites it.
	 */
	int fenshu;
	RelativeLayout layout;
	/**
	 * fanhui_jg holds the server reply; it is written on the background thread and read in
	 * onPostExecute. num is the order number that both submit paths send.
	 */
	String fanhui_jg,num;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pingjia);
		
		// The submit case reads intent to choose its path, so it is assigned here, before any
		// button can be pressed.
		intent=this.getIntent();
		
		layout=(RelativeLayout) findViewById(R.id.for_id);
		// The complaint area starts hidden; only the poor rating (cha) shows it.
		layout.setVisibility(View.INVISIBLE);
		bar=(RatingBar) findViewById(R.id.xingjipingfen);
		feichang_manyi=(Button) findViewById(R.id.fc_manyi_id);
		feichang_manyi.setBackgroundResource(R.drawable.huise);
		bar.setRating(5);
		manyi=(Button) findViewById(R.id.manyi_id);
		yiban=(Button) findViewById(R.id.yiban_id);
		cha=(Button) findViewById(R.id.cha_id);
		nei_rong=(EditText) findViewById(R.id.wenben_id);
		wenben=nei_rong.getText().toString();
		fenshu=5;
		tishi=(TextView) findViewById(R.id.yuanying);
		// The order number is read once from the shared map under "list"; later changes to that
		// map do not reach this screen.
		num=Aplication.Ding_danhao.get("list");
		ExitManager.getInstance().addActivity(this);
		
		
    }
	/**
	 * Click target for this screen's buttons, dispatched by view id.
	 */
	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.fc_manyi_id:
			feichang_manyi.setBackgroundResource(R.drawable.huise);
			manyi.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			yiban.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			cha.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			
			layout.setVisibility(View.INVISIBLE);
			tishi.setVisibility(View.VISIBLE);
			bar.setRating(5);
			fenshu=5;
			tishi.setText("您选择了非常满意!");
			break;
		case R.id.manyi_id:
			feichang_manyi.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			manyi.setBackgroundResource(R.drawable.huise);
			yiban.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			cha.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			
			bar.setRating(4);
			layout.setVisibility(View.INVISIBLE);
			fenshu=4;
			tishi.setText("您选择了满意!");
			break;
		case R.id.yiban_id:
			feichang_manyi.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			manyi.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			yiban.setBackgroundResource(R.drawable.huise);
			cha.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			
			bar.setRating(3);
			layout.setVisibility(View.INVISIBLE);
			fenshu=3;
			tishi.setText("您选择了一般!");
			break;
		case R.id.cha_id:
			feichang_manyi.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			manyi.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			yiban.setBackgroundResource(R.drawable.btn_chengse_ty_button);
			cha.setBackgroundResource(R.drawable.huise);
			
			// The poor choice sets the score to 1, not 2, and reveals the complaint area so the
			// user can type a reason.
			bar.setRating(1);
			layout.setVisibility(View.VISIBLE);
			fenshu=1;
			tishi.setText("差评原因!");
			break;
		case R.id.tijiao_id:
			// A non-empty "a" extra marks a rating started from order history; null or "" takes
			// the post-ride path.
			String pd=intent.getStringExtra("a");
			if (pd!=null&&!pd.equals("")) {
				Lishi_pingjia();
			}else{
				jieshou_xinxi();
			}
			break;
		default:
			break;
		}

	}

	// -------------------------接收信息开始-------------------------

	private void jieshou_xinxi() {
		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					String txt = nei_rong.getText().toString();
					// For scores 5, 4 and 3, the typed text is replaced by a fixed label, so only
					// a score of 1 sends what the user wrote. For example, fenshu 4 sends "满意"
					// whatever is in the box.
					if (fenshu==5) {
						txt="非常满意";
					}
					if (fenshu==4) {
						txt="满意";
					}
					if (fenshu==3) {
						txt="一般";
					}
					// Without a network the task returns false and the network toast appears; a
					// null reply gives the same result.
					if (PracticalTools.CheckNetwork(Jiesu_pingjia_Activity.this)) {
						fanhui_jg= Webservice.Kehu_pingjia(num, txt, fenshu);
						return (fanhui_jg !=null)?true:false;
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
					// Only a reply of "true" counts as success, and the dialog shows only while the
					// screen is still open. Any other answer leaves the screen as it is, with no
					// message.
					if ((fanhui_jg.equals("true")||fanhui_jg=="true") && !isFinishing()) {
						Delog();
					}
				}else{
					Toast.makeText(Jiesu_pingjia_Activity.this, "请检查网络！123",
							Toast.LENGTH_SHORT).show();
				}
			}

		};
		task.execute();
	}
	//从历史完成订单过来的评价
	Intent intent=new Intent();
	/**
	 * Unlike jieshou_xinxi, this path sends the typed text for every score, so a 5-star history
	 * rating may send an empty text.
	 */
	private void Lishi_pingjia() {
		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					String txt = nei_rong.getText().toString();
					if (PracticalTools.CheckNetwork(Jiesu_pingjia_Activity.this)) {
						fanhui_jg= Webservice.Kehu_pingjia(num, txt, fenshu);
						return (fanhui_jg !=null)?true:false;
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
					// Any reply other than "true" shows nothing and leaves the screen open.
					if (fanhui_jg.equals("true")||fanhui_jg=="true") {
						Toast.makeText(Jiesu_pingjia_Activity.this, "评价成功!", Toast.LENGTH_SHORT).show();
						finish();
					}
				}else{
					Toast.makeText(Jiesu_pingjia_Activity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}

		};
		task.execute();
	}
	// -------------------------接收信息结束-------------------------
	/**
	 * 对话框
	 */
	private void Delog() {
		// Shown after a successful post-ride rating. setCancelable(false) stops the back key from
		// closing it, so the user must pick one of its two buttons.
		final Dialog dialog = new Dialog(this,R.style.MyDialog);
		dialog.setContentView(R.layout.tuichu_dialog);
		
		dialog.show();
		dialog.setCancelable(false);
		Button fanhuis=(Button) dialog.findViewById(R.id.fanhui);
		fanhuis.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens Fenxiang_Activty on top without dismissing the dialog or finishing this
				// screen.
				Intent intent=new Intent();
				intent.setClass(Jiesu_pingjia_Activity.this, Fenxiang_Activty.class);
				startActivity(intent);
			}
		});
		//取消
		Button shiyong=(Button) dialog.findViewById(R.id.quxiao_id);
		shiyong.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(Jiesu_pingjia_Activity.this, Zhao_daijiaActivity.class);
				startActivity(intent);
				// Runs after startActivity, so the new screen is already requested before
				// ExitManager.exit() is called; this screen registered with that manager in
				// onCreate.
				ExitManager.getInstance().exit();
				dialog.dismiss();
			}
		});
	}

	
}
