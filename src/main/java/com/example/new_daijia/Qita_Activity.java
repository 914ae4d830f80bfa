/*
 * Shows the bundled asset page 1.html in a WebView with JavaScript enabled. The Action handler
 * closes the screen when the clicked view is fanhui_id.
 */
package com.example.new_daijia;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Qita_Activity extends ActivityGroup {
	Intent intent = new Intent();
	private ImageView xian_tiao;
	private LinearLayout linearLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qita_activity);
		WebView wView = (WebView) findViewById(R.id.wenben_leirong);
		wView.getSettings().setJavaScriptEnabled(true);
		wView.loadUrl("file:///android_asset/1.html");

	}

	public void Action(View v) {
		// Only fanhui_id is handled; any other view id passed here does nothing.
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		}
	}
}
