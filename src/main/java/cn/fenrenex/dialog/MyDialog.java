/*
 * Shows an indeterminate loading spinner that the back key can cancel but a touch outside it
 * cannot.
 */
package cn.fenrenex.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的进度框
 */
public class MyDialog extends ProgressDialog {

	public MyDialog(Context context) {
		super(context);
		setMessage("正在加载...");
		setIndeterminate(true);
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}
}
