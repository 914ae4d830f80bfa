// Stand-in backend for the service's server (not the app's code): the in-memory state of DaijiaServer
// (users, SMS codes, drivers, orders, coupons, balances) and the answer of every method, all computed
// from that state and the request. The state starts from the seed file (stubs/seed.json).
package backend;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Keeps every record in memory, loaded from the seed JSON with Gson, so nothing outlives a reset
 * or restart. Texts, payment numbers and prepay ids that outside gateways and providers would
 * issue are made up here from the clock, seq and random.
 */
class Store {

	// ---- seed data (names of the fields are the keys of seed.json) ----
	static class City {
		String chengshi, qibujia, baohan_gongli, chaochu_gongli, chaochu_price1, qishi_eFenzhong, chaochu_waitmoney;
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		List<String> quyu = new ArrayList<String>();
	}
	static class Comment {
		String neirong, xingji, shijian;
	}
	static class Driver {
		String id, name, tel, city, dizhi, touxiang, gonghao, jialing;
		double jingdu, weidu;
		int cishu;
		List<Comment> comments = new ArrayList<Comment>();
	}
	static class Card {
		String kahao, leibie, mianzhi, daoqi_shijian, qudao, tel;
		String used; // 用在哪个订单上
	}
	static class User {
		String tel, password, name = "", changyong_dizhi = "", chepai = "", chexing = "", qinqing = "", kid = "",
				youyue = "", qudao = "";
		double yue;
		List<String> jilu = new ArrayList<String>();
	}
	static class Youyue {
		String num, pwd, tel;
		List<String> qunxian = new ArrayList<String>();
	}
	static class Seed {
		String version;
		Map<String, String> weixin;
		List<City> cities;
		List<Driver> drivers;
		Map<String, List<Map<String, String>>> tels;
		List<Map<String, String>> news;
		List<Card> cards;
		List<User> users;
		List<Youyue> youyue;
	}

	// ---- orders ----
	static final String[] S_STAT = { "待接单", "已接单", "师傅正赶来", "到达预约地点", "已代驾出发", "代驾中", "代驾结束" };
	static final String[] STEP = { null, "已接单", "前往客户处", "到达预约地点", "代驾出发", null, "代驾结束" };
	static final int ENDED = 6;

	static class Order {
		String no, group, tel, chufadi, fenzhonghou, yuyue_time, jingdu, weidu, kahao = "", sid, driver, mudidi = "";
		String created, cancel, reason, pay, prepayid;
		String ischoice = "3";
		String[] times = new String[7];
		int stage, wait;
		double youhui, km, qibujia, lichengjia, waitmoney, total;
		String baohan = "";
		boolean paid, rated;
		List<String> talkIn = new ArrayList<String>(), talkOut = new ArrayList<String>();
	}

	final Seed seed;
	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<String, Driver> drivers = new LinkedHashMap<String, Driver>();
	final Map<String, Card> cards = new LinkedHashMap<String, Card>();
	final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	final Map<String, String> sms = new HashMap<String, String>();      // 手机 → 验证码
	final Map<String, String> outbox = new HashMap<String, String>();   // 手机 → 最后一条短信
	final Map<String, String[]> tns = new HashMap<String, String[]>();   // tn → {zh, tel/订单号, 分}
	final Set<String> trades = new HashSet<String>(); // 已入账的支付宝交易号
	final Random random = new Random();
	int seq;

	Store(String seedPath) throws IOException {
		String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
		seed = new Gson().fromJson(text, Seed.class);
		for (User u : seed.users) users.put(u.tel, u);
		for (Driver d : seed.drivers) drivers.put(d.id, d);
		for (Card c : seed.cards) cards.put(c.kahao, c);
	}

	// ---- helpers ----
	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String e(String s) {
		return s == null ? "" : s.trim();
	}

	static String fmt(double d) {
		return new BigDecimal(d).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	static double num(String s) {
		try {
			return Double.parseDouble(e(s));
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	String nextNo(String prefix) {
		return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++seq);
	}

	/**
	 * Nothing is delivered to the phone, unlike a real SMS gateway. The text is only kept as the
	 * last one for that number in outbox, which /driver/sms reads back, and printed to standard
	 * output, so an earlier text to the same phone is overwritten.
	 */
	void sendSms(String tel, String text) {
		outbox.put(tel, text);
		System.out.println("SMS to " + tel + ": " + text);
	}

	static List<String[]> rows() {
		return new ArrayList<String[]>();
	}

	/** one row of a list answer */
	static void add(List<String[]> r, Object... v) {
		String[] row = new String[v.length];
		for (int i = 0; i < v.length; i++) row[i] = v[i] == null ? "" : String.valueOf(v[i]);
		r.add(row);
	}

	City city(String name) {
		String n = e(name);
		for (City c : seed.cities) {
			if (n.equals(c.chengshi) || n.equals(c.chengshi + "市") || c.quyu.contains(n)) return c;
		}
		return null;
	}

	/** km between two points given as longitude (jingdu) and latitude (weidu) */
	static double juli(double jd1, double wd1, double jd2, double wd2) {
		double r = Math.PI / 180, a = Math.sin((wd2 - wd1) * r / 2), b = Math.sin((jd2 - jd1) * r / 2);
		double h = a * a + Math.cos(wd1 * r) * Math.cos(wd2 * r) * b * b;
		return 12742 * Math.asin(Math.sqrt(h));
	}

	static String juli(Driver d, String jingdu, String weidu) {
		if (e(jingdu).isEmpty() || e(weidu).isEmpty()) return "";
		return new BigDecimal(juli(d.jingdu, d.weidu, num(jingdu), num(weidu))).setScale(1, java.math.RoundingMode.HALF_UP)
				.toPlainString();
	}

	String xingji(Driver d) {
		if (d.comments.isEmpty()) return "5";
		double s = 0;
		for (Comment c : d.comments) s += num(c.xingji);
		return String.valueOf(Math.round(s / d.comments.size()));
	}

	int cishu(Driver d) {
		int n = d.cishu;
		for (Order o : orders.values()) if (d.id.equals(o.driver) && o.stage == ENDED) n++;
		return n;
	}

	boolean open(Order o) {
		return o.cancel == null && o.stage < ENDED;
	}

	boolean busy(Driver d) {
		for (Order o : orders.values()) if (d.id.equals(o.driver) && open(o)) return true;
		return false;
	}

	boolean hasOpen(String tel) {
		for (Order o : orders.values()) if (tel.equals(o.tel) && open(o)) return true;
		return false;
	}

	/** orders named by an order number, a group number, a comma list of order numbers, or a phone */
	List<Order> match(String num) {
		List<Order> r = new ArrayList<Order>();
		for (String k : e(num).split("[,|;]")) {
			for (Order o : orders.values()) {
				if (!k.isEmpty() && !r.contains(o) && (k.equals(o.no) || k.equals(o.group) || k.equals(o.tel))) r.add(o);
			}
		}
		return r;
	}

	String stateCode(Order o) {
		return o.cancel != null ? o.cancel : String.valueOf(o.stage);
	}

	String sStat(Order o) {
		if ("11".equals(o.cancel)) return "司机已取消";
		if (o.cancel != null) return "已取消";
		return S_STAT[o.stage];
	}

	/** a coupon given with an order: "" none, null when not usable by this phone */
	Card coupon(String tel, String kahao) {
		Card c = cards.get(e(kahao));
		if (c == null || !tel.equals(c.tel) || c.used != null) return null;
		return c;
	}

	Order newOrder(String no, String tel, String chufadi, String fenzhonghou, String type, String jingdu, String weidu) {
		Order o = new Order();
		o.no = no;
		o.tel = tel;
		o.chufadi = e(chufadi);
		o.fenzhonghou = e(fenzhonghou);
		o.jingdu = e(jingdu);
		o.weidu = e(weidu);
		o.created = now();
		if ("1".equals(e(type)) || o.fenzhonghou.isEmpty() || !o.fenzhonghou.matches("\\d+")) {
			o.yuyue_time = o.fenzhonghou.isEmpty() ? o.created : o.fenzhonghou;
		} else {
			o.yuyue_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date(System.currentTimeMillis() + Long.parseLong(o.fenzhonghou) * 60000));
		}
		o.times[0] = o.created;
		orders.put(o.no, o);
		return o;
	}

	String book(String prefix, Map<String, String> p, String sid) {
		String tel = e(p.get("tel"));
		if (tel.isEmpty() || e(p.get("chufadi")).isEmpty() || hasOpen(tel)) return "";
		Card c = null;
		if (!e(p.get("youhuima")).isEmpty() && (c = coupon(tel, p.get("youhuima"))) == null) return "";
		if (sid != null) {
			Driver d = drivers.get(sid);
			if (d == null || busy(d)) return "";
		}
		Order o = newOrder(nextNo(prefix), tel, p.get("chufadi"), p.get("fenzhonghou"), p.get("type"), p.get("jingdu"), p.get("weidu"));
		o.sid = sid;
		if (c != null) {
			c.used = o.no;
			o.kahao = c.kahao;
			o.youhui = num(c.mianzhi);
		}
		return o.no;
	}

	void release(Order o) {
		Card c = cards.get(o.kahao);
		if (c != null && o.no.equals(c.used)) c.used = null;
	}

	static String pick(Map<String, String> p, String... names) {
		for (String n : names) if (p.get(n) != null) return p.get(n);
		return null;
	}

	// ---- the SOAP methods of Webservice: a String (text answer) or a List<String[]> (list answer, one array per row), null = unknown ----
	Object soap(String m, Map<String, String> p) {
		String tel = e(pick(p, "tel", "num", "username"));
		User u = users.get(tel);
		Order o = orders.get(e(p.get("num")));
		if ("userlogin".equals(m)) {
			return u == null ? "off" : u.password.equals(e(p.get("password"))) ? "ok" : "error";
		} else if ("getchk".equals(m)) {
			if (tel.isEmpty()) return "no";
			// The four-digit code comes from java.util.Random and is never sent anywhere but
			// outbox and the console. A test reads it back through /driver/sms before calling
			// ykduanxin or userlogo.
			String code = String.format("%04d", random.nextInt(10000));
			sms.put(tel, code);
			sendSms(tel, code);
			return "ok";
		} else if ("ykduanxin".equals(m)) {
			return sms.get(tel) != null && sms.get(tel).equals(e(p.get("chk"))) ? "ok" : "no";
		} else if ("userlogo".equals(m)) {
			if (u != null) return "cunzai";
			String code = sms.get(tel);
			if (code == null || !code.equals(e(p.get("chk")))) return "yzm";
			u = new User();
			u.tel = tel;
			u.password = e(p.get("password"));
			users.put(tel, u);
			sms.remove(tel);
			return "ok";
		} else if ("zhaohuimima".equals(m)) {
			if (u == null) return "off";
			u.password = String.format("%06d", random.nextInt(1000000));
			sendSms(tel, u.password);
			return "ok";
		} else if ("userupdatepwd".equals(m)) {
			if (u == null) return "off";
			if (!u.password.equals(e(p.get("oldpwd")))) return "error";
			u.password = e(p.get("pwd"));
			return "ok";
		} else if ("zhaodaijia".equals(m) || "getsiji".equals(m)) {
			boolean zhao = "zhaodaijia".equals(m);
			final String jd = zhao ? p.get("lat1") : p.get("jingdu"), wd = zhao ? p.get("lng1") : p.get("weidu");
			List<Driver> free = new ArrayList<Driver>();
			for (Driver d : drivers.values()) if (!busy(d)) free.add(d);
			if (!e(jd).isEmpty() && !e(wd).isEmpty()) {
				java.util.Collections.sort(free, new java.util.Comparator<Driver>() {
					public int compare(Driver a, Driver b) {
						return Double.compare(juli(a.jingdu, a.weidu, num(jd), num(wd)), juli(b.jingdu, b.weidu, num(jd), num(wd)));
					}
				});
			}
			List<String[]> r = rows();
			for (Driver d : free) {
				if (zhao) add(r, d.name, xingji(d), d.touxiang, d.gonghao, d.jialing, juli(d, jd, wd), d.id, cishu(d));
				else add(r, d.name, d.jingdu, d.weidu, d.dizhi, d.id, xingji(d), d.touxiang, d.gonghao);
			}
			return r;
		} else if ("sijixiangqing".equals(m)) {
			Driver d = drivers.get(e(p.get("id")));
			List<String[]> r = rows();
			if (d != null) add(r, d.name, xingji(d), d.touxiang, d.jialing, d.gonghao, cishu(d), juli(d, p.get("lat1"), p.get("lng1")), d.tel);
			return r;
		} else if ("pinglunlist".equals(m)) {
			Driver d = drivers.get(e(p.get("sid")));
			List<String[]> r = rows();
			if (d != null) for (Comment c : d.comments) add(r, c.neirong, c.xingji, c.shijian);
			return r;
		} else if ("returnsiji".equals(m)) {
			Driver d = drivers.get(e(p.get("sid")));
			List<String[]> r = rows();
			if (d != null) add(r, d.jingdu, d.weidu, d.name);
			return r;
		} else if ("returnsijiid".equals(m)) {
			List<String[]> r = rows();
			for (Order x : match(p.get("num"))) {
				Driver d = drivers.get(x.driver);
				if (d != null && open(x)) add(r, d.id, d.name, d.touxiang);
			}
			return r;
		} else if ("yijianyuyuedanren".equals(m)) {
			return book("D", p, null);
		} else if ("onetoone".equals(m)) {
			return book("D", p, e(p.get("sid")));
		} else if ("yiduiyiqiangdan".equals(m)) {
			return o == null || o.cancel != null ? "off" : o.driver != null ? "yes" : "no";
		} else if ("gerenjiedanpanduan".equals(m)) {
			for (Order x : match(tel)) if (open(x) && x.driver != null) return "yes";
			return "no";
		} else if ("duorenyuyue".equals(m)) {
			List<String[]> r = rows();
			Order g = group(p.get("tel"), p.get("scount"), p.get("chufadi"), p.get("fenzhonghou"), p.get("jingdu"), p.get("weidu"));
			if (g != null) for (Order x : orders.values()) if (g.group.equals(x.group)) add(r, x.no);
			return r;
		} else if ("panduanduoren".equals(m)) {
			List<String[]> r = rows();
			for (Order x : match(p.get("num"))) {
				Driver d = drivers.get(x.driver);
				if (d == null) add(r, "", "", "", x.no, sStat(x), "");
				else add(r, d.name, d.touxiang, xingji(d), x.no, sStat(x), d.id);
			}
			return r;
		} else if ("returnstat".equals(m)) {
			List<String[]> r = rows();
			if (o != null) {
				for (int i = 1; i <= o.stage; i++) {
					if (STEP[i] == null) continue;
					String riqi = "11".equals(o.cancel) ? "11" : o.times[i].substring(0, 10);
					add(r, STEP[i], riqi, o.times[i].substring(11));
				}
			}
			return r;
		} else if ("kehuquxiao".equals(m)) {
			return cancel(o, "10", "客户取消") ? "ok" : "no";
		} else if ("mydingdan".equals(m)) {
			List<String[]> r = rows();
			for (Order x : match(p.get("num"))) {
				Driver d = drivers.get(x.driver);
				if (d != null && open(x)) {
					add(r, d.name, xingji(d), d.touxiang, d.jialing, d.gonghao, cishu(d), juli(d, p.get("lat1"), p.get("lng1")), d.tel, d.id, x.no);
				}
			}
			return r;
		} else if ("kehujiedan".equals(m)) {
			List<String[]> r = rows();
			if (o != null && o.stage == ENDED) {
				User k = users.get(o.tel);
				add(r, k == null ? "" : k.chepai, k == null ? "" : k.chexing, o.times[4], o.times[ENDED], o.chufadi, o.mudidi,
						fmt(o.total), fmt(o.qibujia + o.lichengjia), fmt(o.km), fmt(o.waitmoney), o.wait);
			}
			return r;
		} else if ("pinglun".equals(m)) {
			if (o == null || o.stage != ENDED || o.rated) return "false";
			Comment c = new Comment();
			c.neirong = e(p.get("txt"));
			c.xingji = String.valueOf(Math.max(1, Math.min(5, (int) num(p.get("fenshu")))));
			c.shijian = now();
			drivers.get(o.driver).comments.add(c);
			o.rated = true;
			return "true";
		} else if ("mapdangqiandingdan".equals(m)) {
			return hasOpen(tel) ? "yes" : "no";
		} else if ("mydingdanlistnew".equals(m)) {
			List<String[]> r = rows();
			for (Order x : orders.values()) {
				if (tel.equals(x.tel) && open(x)) add(r, x.no, x.chufadi, x.yuyue_time, x.driver, stateCode(x), "0");
			}
			return r;
		} else if ("myziliao".equals(m)) {
			List<String[]> r = rows();
			if (u != null) add(r, u.tel, u.name, u.changyong_dizhi, u.chepai, u.qinqing, u.kid, u.youyue);
			return r;
		} else if ("myziliaoupdate".equals(m)) {
			if (u == null) return "off";
			u.name = e(p.get("name"));
			u.changyong_dizhi = e(p.get("cadd"));
			u.chepai = e(p.get("chehaoma"));
			u.chexing = e(p.get("chexinghao"));
			u.qinqing = e(p.get("qtel"));
			u.kid = e(p.get("kid"));
			return "ok";
		} else if ("userdizhi_add".equals(m)) {
			if (u == null) return "off";
			u.changyong_dizhi = e(p.get("addr"));
			return "ok";
		} else if ("userhaoma_add".equals(m)) {
			if (u == null) return "off";
			u.qinqing = e(p.get("qinqinghaoma"));
			return "ok";
		} else if ("kehutalk".equals(m)) {
			// kehu_xiaoxi(tel, mes): num is the passenger's phone (its open order) or an order number
			for (Order x : match(p.get("num"))) if (o == null && open(x)) o = x;
			if (o == null) return "no";
			o.talkOut.add(e(p.get("txt")));
			return "ok";
		} else if ("gettalk".equals(m)) {
			// key = 已读的司机消息条数; 答下一条, 没有新消息时为空
			int k = (int) num(p.get("key"));
			return o == null || k < 0 || k >= o.talkIn.size() ? "" : o.talkIn.get(k);
		} else if ("youyuerenzhen".equals(m)) {
			for (Youyue y : seed.youyue) {
				if (y.num.equals(e(p.get("num"))) && y.pwd.equals(e(p.get("pwd")))) {
					if (y.tel != null && !y.tel.equals(e(p.get("tel")))) return "used";
					y.tel = e(p.get("tel"));
					User k = users.get(y.tel);
					if (k != null) k.youyue = y.num;
					return "ok";
				}
			}
			return "error";
		} else if ("youyueinfo".equals(m)) {
			List<String[]> r = rows();
			for (Youyue y : seed.youyue) if (tel.equals(y.tel)) for (String q : y.qunxian) add(r, q);
			return r;
		} else if ("qudao".equals(m)) {
			return u == null ? "" : u.qudao;
		} else if ("gengxin".equals(m)) {
			return older(e(p.get("value")), seed.version) ? "ok" : "no";
		} else if ("myyue".equals(m)) {
			return u == null ? "0" : fmt(u.yue);
		} else if ("xiaofeijilu".equals(m)) {
			List<String[]> r = rows();
			if (u != null) for (String j : u.jilu) add(r, j);
			return r;
		} else if ("youhuilist".equals(m)) {
			List<String[]> r = rows();
			for (Card c : cards.values()) if (tel.equals(c.tel) && c.used == null) add(r, c.kahao, c.leibie, c.mianzhi, c.daoqi_shijian, c.qudao);
			return r;
		} else if ("addyouhuima".equals(m)) {
			List<String[]> r = rows();
			Card c = cards.get(e(p.get("num")));
			if (c != null && c.tel == null && !tel.isEmpty()) {
				c.tel = tel;
				add(r, c.mianzhi, c.daoqi_shijian, c.qudao);
			}
			return r;
		} else if ("xinxiinfo".equals(m)) {
			List<String[]> r = rows();
			for (Map<String, String> n : seed.news) add(r, n.get("biaoti"), n.get("lianjie"));
			return r;
		}
		return null;
	}

	static boolean older(String sent, String current) {
		String[] a = sent.split("\\."), b = current.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? (int) num(a[i]) : 0, y = i < b.length ? (int) num(b[i]) : 0;
			if (x != y) return x < y;
		}
		return false;
	}

	/** a multi-person booking: one group number, one order of its own for each person */
	Order group(String tel, String renshu, String chufadi, String fenzhonghou, String jingdu, String weidu) {
		int n = (int) num(renshu);
		if (e(tel).isEmpty() || e(chufadi).isEmpty() || n < 1 || n > 5) return null;
		String g = nextNo("G");
		Order first = null;
		for (int i = 1; i <= n; i++) {
			Order o = newOrder(g + "-" + i, e(tel), chufadi, fenzhonghou, "0", jingdu, weidu);
			o.group = g;
			if (first == null) first = o;
		}
		return first;
	}

	boolean cancel(Order o, String code, String reason) {
		if (o == null || !open(o) || o.stage >= 4) return false;
		o.cancel = code;
		o.reason = reason;
		release(o);
		return true;
	}

	// ---- the JSON form-POST methods (Fuwu_jiage, City_liebiao, Newwebservice, WeChat prepay); null = unknown ----
	Object json(String m, Map<String, String> p) {
		Order o = orders.get(e(p.get("dingdanhao")));
		if ("chengshi_info".equals(m)) {
			return city(p.get("chengshi"));
		} else if ("returnchengshi".equals(m)) {
			List<Map<String, String>> r = new ArrayList<Map<String, String>>();
			for (City c : seed.cities) {
				Map<String, String> x = new HashMap<String, String>();
				x.put("chengshi", c.chengshi);
				r.add(x);
			}
			return r;
		} else if ("tellist".equals(m)) {
			String c = e(p.get("city"));
			JsonObject r = msg(!c.isEmpty(), c.isEmpty() ? "没有城市" : "");
			List<Map<String, String>> l = null;
			for (String k : seed.tels.keySet()) {
				if (!c.isEmpty() && (k.equals(c) || k.replaceAll("[省市]$", "").equals(c.replaceAll("[省市]$", "")))) l = seed.tels.get(k);
			}
			r.add("list", new Gson().toJsonTree(l == null ? new ArrayList<Object>() : l));
			return r;
		} else if ("mydingdan".equals(m)) {
			if (o == null) return msg(false, "没有该订单");
			Driver d = drivers.get(o.driver);
			JsonObject r = msg(true, "");
			r.addProperty("sname", d == null ? null : d.name);
			r.addProperty("stel", d == null ? null : d.tel);
			r.addProperty("d_state", stateCode(o));
			r.addProperty("bianhao", o.no);
			r.addProperty("s_stat", sStat(o));
			return r;
		} else if ("quxiaodingdan".equals(m)) {
			String why = e(p.get("yuanyin"));
			boolean ok = cancel(o, "平台自动取消".equals(why) ? "12" : "10", why);
			return msg(ok, ok ? "取消订单成功" : "订单不能取消");
		} else if ("getlishidingdanxiangqing".equals(m)) {
			if (o == null || o.stage != ENDED) return null;
			Map<String, String> r = new LinkedHashMap<String, String>();
			r.put("chufa_time", o.times[4]);
			r.put("daodashijian", o.times[ENDED]);
			r.put("jiecheaddress", o.chufadi);
			r.put("mudeaddress", o.mudidi);
			r.put("g_lishu", fmt(o.km));
			r.put("fenzhonghou", String.valueOf(o.wait));
			r.put("dengshifei", fmt(o.waitmoney));
			r.put("daijiafei", fmt(o.qibujia + o.lichengjia));
			r.put("mapUrl", DaijiaServer.base() + "/guiji.aspx?num=" + o.no);
			return r;
		} else if ("Duorenyuyuedingdan".equals(m)) {
			Order g = group(p.get("tel"), p.get("renshu"), p.get("chufadi"), p.get("fenzhonghou"), p.get("jingdu"), p.get("weidu"));
			return g == null ? null : g.group;
		} else if ("Duorenyuyue".equals(m)) {
			String g = e(p.get("dingdanhao"));
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			for (Order x : orders.values()) {
				if (!g.equals(x.group)) continue;
				Driver d = drivers.get(x.driver);
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("dbianhao", x.no);
				row.put("sname", d == null ? null : d.name);
				row.put("stel", d == null ? null : d.tel);
				row.put("d_state", stateCode(x));
				row.put("s_stat", sStat(x));
				row.put("ischoice", x.ischoice);
				l.add(row);
			}
			JsonObject r = msg(!l.isEmpty(), l.isEmpty() ? "没有该订单" : "");
			r.add("list", new Gson().toJsonTree(l));
			return r;
		} else if ("dengdaizhifu".equals(m)) {
			if (o == null || o.stage != ENDED) return null;
			User u = users.get(o.tel);
			JsonObject r = new JsonObject();
			r.addProperty("lichengfei", o.qibujia + o.lichengjia);
			r.addProperty("gonglishu", o.km);
			r.addProperty("dengshifei", o.waitmoney);
			r.addProperty("fenzhongshu", o.wait);
			r.addProperty("shoufei", o.total);
			r.addProperty("yue", u == null ? 0 : u.yue);
			return r;
		} else if ("getlishidingdan".equals(m)) {
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			for (Order x : orders.values()) {
				if (!e(p.get("tel")).equals(x.tel) || x.stage != ENDED) continue;
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("d_bianhao", x.no);
				row.put("jiedan_time", x.times[1]);
				row.put("g_lishu", fmt(x.km));
				row.put("shishou", fmt(x.total));
				row.put("ispingjia", x.rated ? "1" : "0");
				row.put("iszhifu", x.paid ? "1" : "0");
				l.add(row);
			}
			return l;
		} else if ("dingdanmingxi".equals(m)) {
			if (o == null || o.stage != ENDED) return msg(false, "代驾尚未结束");
			JsonObject r = msg(true, "");
			r.addProperty("gongli", o.baohan);
			r.addProperty("qibujia", fmt(o.qibujia));
			r.addProperty("licheng", fmt(o.km));
			r.addProperty("lichengjia", fmt(o.lichengjia));
			r.addProperty("waitemintes", String.valueOf(o.wait));
			r.addProperty("waitemoney", fmt(o.waitmoney));
			r.addProperty("allmoney", fmt(o.total));
			r.addProperty("imgurl", DaijiaServer.base() + "/guiji.aspx?num=" + o.no);
			return r;
		} else if ("dengdaitongzhi".equals(m)) {
			if (o == null) return msg(false, "没有该订单");
			// "ok": online payment awaited; "no": nothing more to pay (cash, or paid online)
			return msg(true, o.paid ? "no" : "online".equals(o.pay) ? "ok" : "off");
		} else if ("sjdaijia".equals(m)) {
			Driver d = o == null ? null : drivers.get(o.driver);
			if (d == null || !d.tel.equals(e(p.get("dianhua"))) || !open(o) && o.stage != ENDED) return msg(false, "不能选择该司机");
			o.ischoice = "1";
			return msg(true, "");
		} else if ("chongxinyuyue".equals(m) || "fangqiyuyue".equals(m)) {
			boolean any = false;
			for (Order x : match(p.get("dingdanhao"))) {
				if (!open(x) || x.driver != null) continue;
				any = true;
				if ("fangqiyuyue".equals(m)) {
					cancel(x, "12", "放弃预约");
				} else {
					x.created = now();
					x.times[0] = x.created;
				}
			}
			return msg(any, any ? "" : "没有待接单的订单");
		} else if ("weixin_prepay".equals(m)) {
			Order x = orders.get(e(p.get("attach")));
			if (x == null || x.stage != ENDED || x.paid || num(p.get("total_fee")) <= 0) return null;
			Map<String, String> w = seed.weixin;
			// The prepayid is built locally from the time and seq, and no request goes to WeChat
			// Pay. With WeChat Pay a real prepayid comes from its unified-order call, and payment
			// can only be confirmed by posting this id to /pay/notify.
			x.prepayid = "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", ++seq);
			Map<String, String> r = new java.util.TreeMap<String, String>();
			r.put("appid", w.get("appid"));
			r.put("partnerid", w.get("partnerid"));
			r.put("prepayid", x.prepayid);
			r.put("noncestr", Long.toHexString(random.nextLong()));
			r.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			r.put("package", "Sign=WXPay");
			StringBuilder s = new StringBuilder();
			for (Map.Entry<String, String> en : r.entrySet()) s.append(en.getKey()).append('=').append(en.getValue()).append('&');
			r.put("sign", md5(s.append("key=").append(w.get("key")).toString()).toUpperCase());
			return r;
		}
		return null;
	}

	static JsonObject msg(boolean back, String message) {
		JsonObject r = new JsonObject();
		r.addProperty("back", back);
		r.addProperty("message", message);
		return r;
	}

	static String md5(String s) {
		try {
			byte[] b = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder h = new StringBuilder();
			for (byte x : b) h.append(String.format("%02x", x));
			return h.toString();
		} catch (java.security.NoSuchAlgorithmException ex) {
			throw new IllegalStateException(ex);
		}
	}

	// ---- UnionPay: a transaction number for a recharge (zh "k", tel = phone) or an order payment (zh "d", tel = order) ----
	String tn(String tel, String zh, String jine) {
		if ("k".equals(zh) ? users.get(e(tel)) == null : !"d".equals(zh) || orders.get(e(tel)) == null) return "";
		if (num(jine) <= 0) return "";
		// The tn is made locally from the time and seq and remembered in tns. With UnionPay a tn
		// is issued by UnionPay's platform for the merchant, and here nothing but a later
		// /pay/notify with this tn completes it.
		String tn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%07d", ++seq);
		tns.put(tn, new String[] { zh, e(tel), e(jine) });
		return tn;
	}

	/** a payment provider's confirmation: tn (UnionPay), prepayid (WeChat) or dingdanhao (Alipay) */
	String notifyPaid(Map<String, String> p) {
		String tn = e(p.get("tn")), pre = e(p.get("prepayid"));
		Order o = null;
		String way = "支付宝";
		if (!tn.isEmpty()) {
			String[] t = tns.get(tn);
			if (t == null) return "none";
			if ("k".equals(t[0])) {
				tns.remove(tn);
				recharge(users.get(t[1]), num(t[2]) / 100, "银联");
				return "ok";
			}
			o = orders.get(t[1]);
			way = "银联";
		} else if (!pre.isEmpty()) {
			for (Order x : orders.values()) if (pre.equals(x.prepayid)) o = x;
			way = "微信";
		} else {
			// Alipay: out_trade_no "k" + phone (a recharge of total_fee yuan, once per trade_no) or "d" + order number
			String no = e(p.get("out_trade_no")), trade = e(p.get("trade_no"));
			if (no.startsWith("k")) {
				User u = users.get(no.substring(1));
				if (u == null || num(p.get("total_fee")) <= 0 || trade.isEmpty() || !trades.add(trade)) return "none";
				recharge(u, num(p.get("total_fee")), "支付宝");
				return "ok";
			}
			o = no.startsWith("d") ? orders.get(no.substring(1)) : null;
		}
		if (o == null || o.stage != ENDED || o.paid) return "none";
		// A WeChat or Alipay confirmation has an empty tn here, so this removal only matters for
		// UnionPay order payments, where the same tn then answers "none" if posted again.
		tns.remove(tn);
		if (o.pay == null) o.pay = "online";
		payOrder(o, way);
		return "ok";
	}

	void recharge(User u, double yuan, String way) {
		u.yue += yuan;
		u.jilu.add(now() + " " + way + "充值" + fmt(yuan) + "元");
	}

	void payOrder(Order o, String way) {
		o.paid = true;
		User u = users.get(o.tel);
		if (u != null) u.jilu.add(now() + " " + way + "支付代驾费" + fmt(o.total) + "元 订单" + o.no);
	}

	/** the start price of the city's time band that holds hh:mm (a band may cross midnight), else the city's qibujia */
	static String qibujia(City c, String hhmm) {
		for (Map<String, String> b : c.list) {
			String from = b.get("qishi_time"), to = b.get("jiesu_time");
			boolean in = from.compareTo(to) < 0 ? from.compareTo(hhmm) <= 0 && hhmm.compareTo(to) < 0
					: from.compareTo(hhmm) <= 0 || hhmm.compareTo(to) < 0;
			if (in) return b.get("meiduan_qibujia");
		}
		return c.qibujia;
	}

	// ---- the drivers' app: actions on an order ----
	String driver(String action, Map<String, String> p) {
		Order o = orders.get(e(p.get("dingdanhao")));
		Driver d = drivers.get(e(p.get("sid")));
		if (d != null && !e(p.get("jingdu")).isEmpty() && !e(p.get("weidu")).isEmpty()) {
			d.jingdu = num(p.get("jingdu"));
			d.weidu = num(p.get("weidu"));
		}
		if ("pos".equals(action)) return d == null ? "nodriver" : "ok";
		if ("sms".equals(action)) return outbox.containsKey(e(p.get("tel"))) ? outbox.get(e(p.get("tel"))) : "";
		if (o == null) return "none";
		if ("look".equals(action)) return o.chufadi + "," + o.jingdu + "," + o.weidu;
		if ("accept".equals(action)) {
			if (d == null) return "nodriver";
			if (!open(o) || o.stage != 0 || o.sid != null && !o.sid.equals(d.id)) return "state";
			if (busy(d)) return "busy";
			o.driver = d.id;
			o.ischoice = "2";
			return step(o, 1);
		}
		if (o.driver == null || !open(o) && !"pay".equals(action) && !"talk".equals(action)) return "state";
		if ("go".equals(action)) return o.stage == 1 ? step(o, 2) : "state";
		if ("arrive".equals(action)) return o.stage == 1 || o.stage == 2 ? step(o, 3) : "state";
		if ("start".equals(action)) {
			String t = e(p.get("shijian"));
			if (!t.isEmpty() && !t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) return "shijian";
			if (o.stage < 1 || o.stage > 3) return "state";
			step(o, 4);
			if (!t.isEmpty()) o.times[4] = t;
			return "ok";
		}
		if ("drive".equals(action)) return o.stage == 4 ? step(o, 5) : "state";
		if ("cancel".equals(action)) return cancel(o, "11", e(p.get("yuanyin"))) ? "ok" : "state";
		if ("talk".equals(action)) {
			// with txt: a message to the passenger; without: the passenger's messages (kehutalk), one a line
			if (e(p.get("txt")).isEmpty()) return String.join("\n", o.talkOut);
			o.talkIn.add(e(p.get("txt")));
			return "ok";
		}
		if ("end".equals(action)) {
			if (o.stage != 4 && o.stage != 5) return "state";
			City c = city(drivers.get(o.driver).city);
			if (c == null) c = seed.cities.get(0);
			o.km = Math.max(0, num(p.get("gongli")));
			o.wait = Math.max(0, (int) num(p.get("dengdai")));
			o.mudidi = e(p.get("mudidi"));
			o.baohan = c.baohan_gongli;
			o.qibujia = num(qibujia(c, o.times[4].substring(11, 16)));
			double over = o.km - num(c.baohan_gongli), blk = num(c.chaochu_gongli), q = num(c.qishi_eFenzhong);
			o.lichengjia = over > 0 && blk > 0 ? Math.ceil(over / blk - 1e-9) * num(c.chaochu_price1) : 0;
			o.waitmoney = o.wait > q && q > 0 ? Math.ceil((o.wait - q) / q - 1e-9) * num(c.chaochu_waitmoney) : 0;
			o.total = Math.max(0, o.qibujia + o.lichengjia + o.waitmoney - o.youhui);
			return step(o, ENDED);
		}
		if ("pay".equals(action)) {
			if (o.stage != ENDED || o.paid) return "state";
			String f = e(p.get("fangshi"));
			if ("cash".equals(f) || "现金".equals(f)) {
				o.pay = "cash";
				payOrder(o, "现金");
			} else if ("online".equals(f) || "在线".equals(f)) {
				o.pay = "online";
			} else {
				return "fangshi";
			}
			return "ok";
		}
		return "action";
	}

	String step(Order o, int stage) {
		for (int i = o.stage + 1; i <= stage; i++) o.times[i] = now();
		o.stage = stage;
		return "ok";
	}

	/** the route page that the fee screens show in a WebView */
	String guiji(String no) {
		Order o = orders.get(e(no));
		if (o == null) return null;
		return "<html><head><meta charset=\"utf-8\"></head><body><p>订单 " + esc(o.no) + "</p><p>" + esc(o.chufadi) + " → "
				+ esc(o.mudidi) + "</p><p>" + fmt(o.km) + " 公里</p></body></html>";
	}

	static String esc(String s) {
		return e(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
