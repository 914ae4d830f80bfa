// Stand-in for ksoap2's SoapFault (ksoap2 is not served by any registry): a SOAP 1.1 Fault
// answered by the service, raised from SoapEnvelope.getResponse().
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

	private static final long serialVersionUID = 1L;

	/** 服务端的 faultcode，例如 soap:Server */
	public String faultcode;
	/** 服务端的错误说明 */
	public String faultstring;

	public SoapFault(String faultcode, String faultstring) {
		super(faultstring);
		this.faultcode = faultcode;
		this.faultstring = faultstring;
	}

	@Override
	public String toString() {
		// ksoap2 also prints faultactor and detail here; this stub does not.
		return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "'";
	}
}
