// Stand-in for a piece of the Alipay security module (not rebuilt): the auto-upload setting that
// com.alipay.apmobilesecuritysdk.c.b checks before uploading logs.
package com.alipay.apmobilesecuritysdk.a;

import android.content.Context;

public final class h {

	private h() {
	}

	/** 是否自动上传日志：SharedPreferences "security_module" 里的 "auto_upload"，默认开 */
	public static boolean a(Context context) {
		return context.getSharedPreferences("security_module", Context.MODE_PRIVATE)
				.getBoolean("auto_upload", true);
	}
}
