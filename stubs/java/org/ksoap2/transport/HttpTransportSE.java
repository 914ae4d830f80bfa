// Stand-in for ksoap2's HttpTransportSE (ksoap2 is not served by any registry): a SOAP 1.1 call
// over HttpURLConnection (POST, text/xml; charset=utf-8, SOAPAction header), the answer read
// with kxml2's pull parser into the envelope.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {

	protected String url;
	protected int timeout = 20000;
	/** 调用方设置的调试标志；这里不保留报文 */
	public boolean debug;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException,
			XmlPullParserException {
		if (soapAction == null) {
			soapAction = "\"\"";
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		KXmlSerializer writer = new KXmlSerializer();
		writer.setOutput(bos, "UTF-8");
		envelope.write(writer);
		byte[] request = bos.toByteArray();

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			// The SOAP 1.1 content type and SOAPAction header are sent whatever the envelope
			// version, whereas real ksoap2 sends application/soap+xml and no SOAPAction header for
			// a SOAP 1.2 envelope.
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", soapAction);
			connection.setFixedLengthStreamingMode(request.length);
			OutputStream os = connection.getOutputStream();
			os.write(request);
			os.close();

			int status = connection.getResponseCode();
			// 服务端出错时（500）应答体里是 soap:Fault
			InputStream is = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			if (is == null) {
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			byte[] response = readAll(is);

			KXmlParser parser = new KXmlParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			parser.setInput(new ByteArrayInputStream(response), null);
			try {
				envelope.parse(parser);
			} catch (XmlPullParserException e) {
				if (status >= 400) {
					throw new IOException("HTTP request failed, HTTP status: " + status);
				}
				throw e;
			}
			if (status >= 400) {
				// 有 Fault 时由 getResponse() 抛出，否则按 HTTP 错误处理
				try {
					envelope.getResponse();
				} catch (SoapFault fault) {
					return;
				}
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
		} finally {
			connection.disconnect();
		}
	}

	private static byte[] readAll(InputStream is) throws IOException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			return bos.toByteArray();
		} finally {
			is.close();
		}
	}
}
