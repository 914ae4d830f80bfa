// Stand-in for the payment providers' servers (not the app's code): the paid answer of the WeChat,
// UnionPay and Alipay stand-ins is confirmed to the backend replacement, as a provider's server
// confirms a payment to the merchant.
package backend;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class PayNotify {

	private PayNotify() {
	}

	/** Posts the name/value pairs to /pay/notify of the service host (daijia.host); returns its answer, "" when unreachable. */
	public static String post(String... pairs) {
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < pairs.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("daijia.host", "127.0.0.1")
					+ ":2011/pay/notify").openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = c.getOutputStream();
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			out.close();
			return new String(DaijiaServer.read(c.getInputStream()), StandardCharsets.UTF_8);
		} catch (IOException ex) {
			ex.printStackTrace();
			return "";
		}
	}
}
