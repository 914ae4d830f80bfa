/*
 * Thin subclass of the ksoap2 HttpTransportSE. The one-argument constructor keeps the library's
 * default timeout, and the other forwards its value unchanged.
 */
package com.fenrenex.yibu;

import org.ksoap2.transport.HttpTransportSE;

/**
 * 调用 Web Service 的 HTTP 传输，可指定超时（毫秒）。
 */
public class MyAndroidHttpTransport extends HttpTransportSE {

	public MyAndroidHttpTransport(String url) {
		super(url);
	}

	public MyAndroidHttpTransport(String url, int timeout) {
		super(url, timeout);
	}
}
