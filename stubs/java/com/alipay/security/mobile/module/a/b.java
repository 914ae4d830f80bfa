// Stand-in for a piece of the Alipay security module (not rebuilt): file helpers used by the log
// upload.
package com.alipay.security.mobile.module.a;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class b {

	private b() {
	}

	/** 目录 dir 下文件 name 的全部文字（UTF-8）；读不到时返回 "" */
	public static String a(String dir, String name) {
		InputStream in = null;
		try {
			in = new FileInputStream(new File(dir, name));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
