/*
 * Displays the bundled 1.html asset in a WebView with JavaScript enabled, using the qita_tiaokuan
 * layout.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class Qita_fuwutiaokuan_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qita_tiaokuan);
		WebView wView = (WebView) findViewById(R.id.wenben_leirong);
		wView.getSettings().setJavaScriptEnabled(true);
		wView.loadUrl("file:///android_asset/1.html");
	}

}
