/*
 * Lets the user pick a start address, either the current-location text seeded from
 * Aplication.dizhi or a typed one, and hands it back as extra "a" with RESULT_OK. Leaving through
 * the back button finishes with no result set.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenex.loaction.NewLoaction;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;

/**
 * 选择起始地点: 点当前位置或输入一个地址, 以 extra "a" 返回给调用界面.
 */
public class NewJianshuoActivity extends Activity {
	private TextView dangqian;
	private EditText shuru;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newjianshuo_activity);
		dangqian = (TextView) findViewById(R.id.dangqian_id);
		shuru = (EditText) findViewById(R.id.shuru_id);
		String dizhis = Aplication.dizhi.get("dizhi");
		dangqian.setText(dizhis);
		ExitManager.getInstance().addActivity(this);
	}

	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.dangqian_id:// 选当前位置
			fanhui(dangqian.getText().toString());
			break;
		case R.id.shuaxin:// 重新定位
			// The locator is given the dangqian view itself, and the current-location choice
			// returns whatever text that view shows at tap time.
			NewLoaction new_loac = new NewLoaction(getApplicationContext(), dangqian);
			new_loac.getLocation();
			break;
		case R.id.queding_id:// 输入的地址
			// Typed text is trimmed, so blank input hits the empty check in fanhui; the
			// current-location text is sent untrimmed.
			fanhui(shuru.getText().toString().trim());
			break;
		default:
			break;
		}
	}

	// 返回起始地点
	private void fanhui(String dizhi) {
		if (dizhi == null || dizhi.equals("")) {
			Toast.makeText(this, "地址不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("a", dizhi);
		setResult(RESULT_OK, intent);
		finish();
	}
}
