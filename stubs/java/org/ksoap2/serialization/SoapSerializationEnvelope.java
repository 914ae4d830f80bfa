// Stand-in for ksoap2's SoapSerializationEnvelope (ksoap2 is not served by any registry): writes
// the SoapObject call as the method element with one text child per property; with dotNet the
// children are in the method's namespace, as ASP.NET services expect.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** .NET 服务：参数元素与方法同一命名空间 */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	@Override
	protected void writeBody(XmlSerializer writer) throws IOException {
		SoapObject method = (SoapObject) bodyOut;
		String childNamespace = "";
		if (dotNet) {
			writer.setPrefix("", method.namespace);
			childNamespace = method.namespace;
		}
		writer.startTag(method.namespace, method.name);
		for (int i = 0; i < method.values.size(); i++) {
			String name = method.names.get(i);
			Object value = method.values.get(i);
			writer.startTag(childNamespace, name);
			if (value == null) {
				writer.attribute(XSI, "nil", "true");
			} else {
				// A nested SoapObject becomes its toString() text and no xsi:type is written;
				// ksoap2 writes child elements and type attributes.
				writer.text(value.toString());
			}
			writer.endTag(childNamespace, name);
		}
		writer.endTag(method.namespace, method.name);
	}
}
