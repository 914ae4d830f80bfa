// Stand-in for a piece of the Alipay security module (not rebuilt): the upload job that
// com.alipay.apmobilesecuritysdk.c.b starts on its own thread.
package com.alipay.apmobilesecuritysdk.c;

final class c implements Runnable {

	private final b uploader;

	c(b uploader) {
		this.uploader = uploader;
	}

	@Override
	public void run() {
		uploader.a();
	}
}
