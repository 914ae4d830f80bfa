// Stand-in backend for the service's server (not the app's code): a small replacement of the
// designated-driver service that the passenger app talks to, on the JDK's HttpServer.
package backend;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * The backend replacement. Start: {@code java -cp <classes>:<gson.jar> backend.DaijiaServer [host] [seed]}
 * (host 127.0.0.1, seed stubs/seed.json by default); the app is pointed at it with -Ddaijia.host=127.0.0.1.
 * In-process: {@link #startOnce()} then {@link #reset()} between tests.
 *
 * Port 2011:
 *   POST /data.asmx                 SOAP 1.1: every method of Webservice (body element = method, children = params).
 *                                   Text answers in {m}Result; list answers as one string element per field value,
 *                                   row after row, then one more element with the row count. Unknown method: soap:Fault.
 *   POST /data.asmx/{name}          form POST answered in JSON: chengshi_info, returnchengshi, the Newwebservice
 *                                   methods and weixin_prepay (body, total_fee, attach = order number → appid,
 *                                   partnerid, prepayid, noncestr, timestamp, package, sign).
 *   GET  /guiji.aspx?num=           the route page of an order (the fee screens' WebView).
 *   POST /driver/{action}           what the drivers' app sends; form params, answers "ok" or an error word
 *                                   ("none" no such order, "nodriver", "busy", "state" not allowed now, "fangshi"):
 *       accept  dingdanhao, sid         a driver takes a waiting order (one-to-one orders: only their driver)
 *       go      dingdanhao              前往客户处 (mydingdan: 师傅正赶来)
 *       arrive  dingdanhao              到达预约地点
 *       start   dingdanhao[, shijian]   代驾出发 (mydingdan: 已代驾出发); shijian yyyy-MM-dd HH:mm:ss: the departure
 *                                       time the app reports, else now; its hour picks the start price's time band
 *       drive   dingdanhao              under way (mydingdan: 代驾中)
 *       end     dingdanhao, gongli, dengdai[, mudidi]   代驾结束 with km and waiting minutes; the fee is computed
 *                                       from the driver's city rules less the order's coupon
 *       cancel  dingdanhao[, yuanyin]   the driver cancels (d_state "11")
 *       look    dingdanhao              the pickup as the drivers' app shows it: chufadi,jingdu,weidu
 *       pay     dingdanhao, fangshi     cash|online (dengdaitongzhi: "no" | "ok"; "off" before this)
 *       talk    dingdanhao[, txt]       a message to the passenger (gettalk); without txt: the passenger's
 *                                       messages (kehutalk), one a line
 *       pos     sid, jingdu, weidu      the driver's position (any action may carry sid/jingdu/weidu)
 *       sms     tel                     the SMS gateway's outbox: the last text sent to that phone
 *       reset                           restore the seed state
 *   POST /pay/notify                a payment provider's confirmation: tn (UnionPay; a recharge adds to the balance),
 *                                   prepayid (WeChat) or out_trade_no "d"+order | "k"+phone with total_fee and trade_no
 *                                   (Alipay; a recharge adds to the balance once per trade_no) → "ok" | "none".
 *   GET  /daijia.apk                the newest package of the app (stubs/daijia.apk, beside the seed: a placeholder).
 * Order numbers: D<date><seq>; a multi-person booking G<date><seq> has one order G…-1 … G…-n per person.
 * d_state: 0 待接单, 1 已接单, 2 前往客户处, 3 到达, 4 代驾出发, 5 under way, 6 代驾结束;
 *          10 cancelled by the passenger, 11 by the driver, 12 by the platform (平台自动取消, fangqiyuyue).
 * Port 8987:
 *   GET /appPostPage.aspx?tel=&zh=k|d&jine=   UnionPay merchant page: a new transaction number (tn) for a balance
 *                                   recharge of phone tel (k) or the payment of order tel (d); amount in fen; "" refused.
 */
public class DaijiaServer {
	static final String NS = "http://203.0.113.10:2011/";
	static final String SEED = "stubs/seed.json";
	private static DaijiaServer running;
	private static String host = "127.0.0.1";

	final String seedPath;
	final HttpServer main, union;
	volatile Store store;

	DaijiaServer(String h, String seed) throws IOException {
		seedPath = seed;
		store = new Store(seed);
		ThreadFactory daemon = new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "daijia-backend");
				t.setDaemon(true);
				return t;
			}
		};
		main = HttpServer.create(new InetSocketAddress(h, 2011), 0);
		try {
			union = HttpServer.create(new InetSocketAddress(h, 8987), 0);
		} catch (IOException ex) {
			main.stop(0);
			throw ex;
		}
		host = h;
		main.createContext("/", new HttpHandler() {
			public void handle(HttpExchange x) throws IOException {
				serve(x);
			}
		});
		union.createContext("/appPostPage.aspx", new HttpHandler() {
			public void handle(HttpExchange x) throws IOException {
				Map<String, String> p = form(x.getRequestURI().getRawQuery(), null);
				Store st = store;
				String tn;
				synchronized (st) {
					tn = st.tn(p.get("tel"), p.get("zh"), p.get("jine"));
				}
				reply(x, 200, "text/plain; charset=utf-8", tn);
			}
		});
		main.setExecutor(Executors.newFixedThreadPool(4, daemon));
		union.setExecutor(Executors.newFixedThreadPool(2, daemon));
		// started from a daemon thread, so the servers' own threads are daemons too: a test JVM can end
		Thread t = daemon.newThread(new Runnable() {
			public void run() {
				main.start();
				union.start();
			}
		});
		t.start();
		try {
			t.join();
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
	}

	public static void main(String[] args) throws Exception {
		running = new DaijiaServer(args.length > 0 ? args[0] : "127.0.0.1", args.length > 1 ? args[1] : SEED);
		System.out.println("daijia backend on http://" + host + ":2011/data.asmx and :8987/appPostPage.aspx (seed "
				+ running.seedPath + "); run the app with -Ddaijia.host=" + host);
		Thread.currentThread().join();
	}

	/** Starts the backend on the app's host (daijia.host, 127.0.0.1 by default) with the default seed, once per JVM. */
	public static synchronized void startOnce() {
		if (running != null) return;
		try {
			running = new DaijiaServer(System.getProperty("daijia.host", "127.0.0.1"), SEED);
		} catch (BindException ex) {
			// the ports are held by an instance loaded by another class loader: it is running
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** Restores the seed state (of the instance in this class loader, or through /driver/reset). */
	public static synchronized void reset() {
		try {
			if (running != null) {
				running.store = new Store(running.seedPath);
				return;
			}
			HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("daijia.host", "127.0.0.1") + ":2011/driver/reset").openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.getOutputStream().close();
			c.getInputStream().close();
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	static String base() {
		return "http://" + host + ":2011";
	}

	void serve(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath();
		byte[] body = read(x.getRequestBody());
		Store st = store;
		try {
			if (path.equals("/data.asmx")) {
				soap(x, st, body);
				return;
			}
			Map<String, String> p = form(x.getRequestURI().getRawQuery(), body);
			if (path.startsWith("/data.asmx/")) {
				Object r;
				synchronized (st) {
					r = st.json(path.substring("/data.asmx/".length()), p);
				}
				if (r == null) reply(x, 404, "application/json; charset=utf-8", "null");
				else reply(x, 200, "application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().create().toJson(r));
			} else if (path.equals("/driver/reset")) {
				store = new Store(seedPath);
				reply(x, 200, "text/plain; charset=utf-8", "ok");
			} else if (path.startsWith("/driver/")) {
				String r;
				synchronized (st) {
					r = st.driver(path.substring("/driver/".length()), p);
				}
				reply(x, 200, "text/plain; charset=utf-8", r);
			} else if (path.equals("/pay/notify")) {
				String r;
				synchronized (st) {
					r = st.notifyPaid(p);
				}
				reply(x, 200, "text/plain; charset=utf-8", r);
			} else if (path.equals("/daijia.apk")) {
				byte[] apk = Files.readAllBytes(Paths.get(seedPath).resolveSibling("daijia.apk"));
				reply(x, 200, "application/vnd.android.package-archive", new String(apk, StandardCharsets.UTF_8));
			} else if (path.equals("/guiji.aspx")) {
				String r;
				synchronized (st) {
					r = st.guiji(p.get("num"));
				}
				reply(x, r == null ? 404 : 200, "text/html; charset=utf-8", r == null ? "" : r);
			} else {
				reply(x, 404, "text/plain; charset=utf-8", "");
			}
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			reply(x, 500, "text/plain; charset=utf-8", String.valueOf(ex));
		}
	}

	void soap(HttpExchange x, Store st, byte[] body) throws IOException {
		String method = null, ns = NS;
		Map<String, String> p = new LinkedHashMap<String, String>();
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
			Element m = first(first(env, "Body"), null);
			method = m.getLocalName();
			if (m.getNamespaceURI() != null) ns = m.getNamespaceURI();
			for (Node n = m.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					Element a = (Element) n;
					boolean nil = "true".equals(a.getAttributeNS(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "nil"))
							|| "true".equals(a.getAttributeNS(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "null"));
					p.put(a.getLocalName(), nil ? null : a.getTextContent());
				}
			}
		} catch (Exception ex) {
			fault(x, "soap:Client", "Bad request: " + ex.getMessage());
			return;
		}
		Object r;
		synchronized (st) {
			r = st.soap(method, p);
		}
		if (r == null) {
			fault(x, "soap:Client", "Unknown method: " + method);
			return;
		}
		StringBuilder s = new StringBuilder("<").append(method).append("Result>");
		if (r instanceof List) {
			List<?> l = (List<?>) r;
			for (Object row : l) for (String v : (String[]) row) s.append("<string>").append(Store.esc(v)).append("</string>");
			s.append("<string>").append(l.size()).append("</string>");
		} else {
			s.append(Store.esc((String) r));
		}
		s.append("</").append(method).append("Result>");
		reply(x, 200, "text/xml; charset=utf-8", envelope("<" + method + "Response xmlns=\"" + Store.esc(ns) + "\">" + s + "</"
				+ method + "Response>"));
	}

	static Element first(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) return (Element) n;
		}
		throw new IllegalArgumentException("no " + (localName == null ? "method" : localName) + " element");
	}

	static String envelope(String inner) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<soap:Body>" + inner + "</soap:Body></soap:Envelope>";
	}

	static void fault(HttpExchange x, String code, String text) throws IOException {
		reply(x, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>" + code + "</faultcode><faultstring>"
				+ Store.esc(text) + "</faultstring></soap:Fault>"));
	}

	/** query string and form body; a bare name without '=' is absent (null) */
	static Map<String, String> form(String query, byte[] body) throws IOException {
		Map<String, String> p = new LinkedHashMap<String, String>();
		String all = (query == null ? "" : query) + "&" + (body == null ? "" : new String(body, StandardCharsets.UTF_8));
		for (String kv : all.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
			p.put(k, i < 0 ? null : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
		return p;
	}

	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) b.write(buf, 0, n);
		return b.toByteArray();
	}

	static void reply(HttpExchange x, int code, String type, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		OutputStream o = x.getResponseBody();
		o.write(b);
		o.close();
	}
}
