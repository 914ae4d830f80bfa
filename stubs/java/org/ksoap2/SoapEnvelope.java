// Stand-in for ksoap2's SoapEnvelope (ksoap2 is not served by any registry): writes a SOAP 1.1
// envelope (headers from kxml2's kdom, the body by the subclass) and reads the answer: the
// <XxxResult> inside <XxxResponse>, or a soap:Fault.
package org.ksoap2;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class SoapEnvelope {

	/** SOAP 1.1 */
	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public int version;
	/** 请求体：要调用的方法（SoapObject） */
	public Object bodyOut;
	/** 请求头元素 */
	public Element[] headerOut;

	/** 应答里的 <XxxResult> 值，没有时为 null */
	private Object result;
	/** 应答是 soap:Fault 时 */
	private SoapFault fault;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/**
	 * 返回 <XxxResult>：有子元素时为 SoapObject，只有文字时为 SoapPrimitive；没有 Result 元素时为 null。
	 */
	public Object getResponse() throws SoapFault {
		if (fault != null) {
			throw fault;
		}
		return result;
	}

	/** 写出整个信封 */
	public void write(XmlSerializer writer) throws IOException {
		writer.setPrefix("i", XSI);
		writer.setPrefix("v", ENV);
		writer.startTag(ENV, "Envelope");
		if (headerOut != null) {
			writer.startTag(ENV, "Header");
			for (int i = 0; i < headerOut.length; i++) {
				headerOut[i].write(writer);
			}
			writer.endTag(ENV, "Header");
		}
		writer.startTag(ENV, "Body");
		writeBody(writer);
		writer.endTag(ENV, "Body");
		writer.endTag(ENV, "Envelope");
		writer.flush();
	}

	/** 写出 Body 里的方法元素 */
	protected abstract void writeBody(XmlSerializer writer) throws IOException;

	/**
	 * 读应答信封。parser 需开启命名空间处理，位于文档开头。
	 */
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		result = null;
		fault = null;
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			if (ENV.equals(parser.getNamespace()) && "Body".equals(parser.getName())) {
				parseBody(parser);
			} else {
				// A Header is read and dropped here, unlike ksoap2, which keeps it in headerIn.
				readValue(parser);
			}
		}
		parser.require(XmlPullParser.END_TAG, ENV, "Envelope");
	}

	private void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
				fault = readFault(parser);
			} else {
				result = readResult(parser);
			}
		}
	}

	/** <XxxResponse> 里第一个名字以 Result 结尾的元素 */
	private Object readResult(XmlPullParser parser) throws IOException, XmlPullParserException {
		Object found = null;
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			Object value = readValue(parser);
			// Only a child whose name ends in Result is kept, whereas ksoap2 returns the
			// response's first child whatever its name.
			if (found == null && name.endsWith("Result")) {
				found = value;
			}
		}
		return found;
	}

	private SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
		String faultcode = null;
		String faultstring = null;
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			Object value = readValue(parser);
			// faultactor and detail are dropped, unlike ksoap2, whose SoapFault keeps them.
			if ("faultcode".equals(name)) {
				faultcode = value.toString();
			} else if ("faultstring".equals(name)) {
				faultstring = value.toString();
			}
		}
		return new SoapFault(faultcode, faultstring);
	}

	/**
	 * 读当前元素直到它的结束标签：有子元素时得到 SoapObject（子元素依次为属性），否则得到它的文字。
	 */
	private Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
		SoapObject object = null;
		StringBuilder text = new StringBuilder();
		String namespace = parser.getNamespace();
		String name = parser.getName();
		int event;
		while ((event = parser.next()) != XmlPullParser.END_TAG) {
			if (event == XmlPullParser.START_TAG) {
				if (object == null) {
					object = new SoapObject(namespace, name);
				}
				String child = parser.getName();
				object.addProperty(child, readValue(parser));
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document in <" + name + ">");
			}
		}
		if (object != null) {
			return object;
		}
		return new SoapPrimitive(text.toString());
	}
}
