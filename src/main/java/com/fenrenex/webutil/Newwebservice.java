/*
 * Blocking HTTP client for the server's JSON endpoints. Each public method names an endpoint and
 * its form fields and hands them to the shared post helper, which builds the request, sends it on
 * a fresh client and converts the body with Gson to the requested type. Every call blocks until
 * the response arrives, so callers must run it off the Android main thread, where newer Android
 * throws NetworkOnMainThreadException. A null result covers every failure, so callers must check
 * for it before use.
 */
package com.fenrenex.webutil;

import com.fenrenex.entity.Dengdaizhifuinfo;
import com.fenrenex.entity.Dingdanmingxi;
import com.fenrenex.entity.Lishi_dingdan_info;
import com.fenrenex.entity.Manypeoplelist;
import com.fenrenex.entity.Message;
import com.fenrenex.entity.Mydingdaninfo;
import com.fenrenex.entity.Tellistinfo;
import com.fenrenex.entity.xingqinginfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 接口的 JSON 部分: 每个方法把表单 POST 到 WebServiceURL/方法名, 用 Gson 解析返回的 JSON.
 * 网络失败、状态码不是 200 或 JSON 解析失败时返回 null.
 */
public class Newwebservice {

	/**
	 * 发出表单请求
	 * 
	 * @param method
	 *            路径中的方法名
	 * @param params
	 *            表单参数, 名和值交替排列
	 * @param type
	 *            Gson 解析的目标类型
	 * @return 解析的结果, 失败时为 null
	 */
	private static <T> T post(String method, Type type, String... params) {
		// The URL is WebServiceURL plus a slash and the method name, so callers pass only the bare
		// endpoint name.
		String uriAPI = Webservice.WebServiceURL + "/" + method;
		HttpPost httpRequest = new HttpPost(uriAPI);

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Values are read two at a time, so ("tel", t, "dingdanhao", d) becomes tel=t and
		// dingdanhao=d. With an odd count, the last name is dropped without error.
		for (int i = 0; i + 1 < params.length; i = i + 2) {
			nameValuePairs.add(new BasicNameValuePair(params[i], params[i + 1]));
		}

		// A new client per call means connections are never reused. The finally block shuts it
		// down even after the return inside try has computed its value.
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			// Both the form and the response are handled as UTF-8, so non-ASCII values such as a
			// cancellation reason survive the round trip.
			httpRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			// 发出HTTP request
			HttpResponse httpResponse = client.execute(httpRequest);

			// 若状态码为200 ok
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity(), "UTF-8");
				Gson gson = new Gson();
				// A malformed body makes Gson throw, which is caught below, so it also ends in
				// null rather than an exception.
				return gson.fromJson(strResult, type);
			}
		} catch (Exception e) {
			// Only the stack trace is printed. The caller gets null and cannot tell a network or
			// parse failure apart from a non-200 status.
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return null;
	}

	/**
	 * 服务公司电话
	 * 
	 * @param city
	 *            所在省份(城市)
	 */
	// POST /tellist  form: city
	public static Tellistinfo tellist(String city) {
		return post("tellist", Tellistinfo.class, "city", city);
	}

	/**
	 * 查询订单状态
	 * 
	 * @param tel
	 *            客户手机号
	 * @param dingdanhao
	 *            订单号
	 */
	// POST /mydingdan  form: tel, dingdanhao
	public static Mydingdaninfo mydingdan(String tel, String dingdanhao) {
		return post("mydingdan", Mydingdaninfo.class, "tel", tel,
				"dingdanhao", dingdanhao);
	}

	/**
	 * 取消订单
	 * 
	 * @param dingdanhao
	 *            订单号
	 * @param yuanyin
	 *            取消原因
	 */
	// POST /quxiaodingdan  form: dingdanhao, yuanyin
	public static Message quxiaodingdan(String dingdanhao, String yuanyin) {
		return post("quxiaodingdan", Message.class, "dingdanhao", dingdanhao,
				"yuanyin", yuanyin);
	}

	/**
	 * 历史订单详情
	 * 
	 * @param dingdanhao
	 *            订单号
	 */
	// POST /getlishidingdanxiangqing  form: dingdanhao
	public static xingqinginfo getlishidingdanxiangqing(String dingdanhao) {
		return post("getlishidingdanxiangqing", xingqinginfo.class,
				"dingdanhao", dingdanhao);
	}

	/**
	 * 提交多人预约订单
	 * 
	 * @param tel
	 *            客户手机号
	 * @param renshu
	 *            人数
	 * @param chufadi
	 *            出发地
	 * @param fenzhonghou
	 *            多少分钟后出发
	 * @param jingdu
	 *            经度
	 * @param weidu
	 *            纬度
	 * @return 订单编号
	 */
	// POST /Duorenyuyuedingdan  form: tel, renshu, chufadi, fenzhonghou, jingdu, weidu
	public static String Duorenyuyuedingdan(String tel, String renshu,
			String chufadi, String fenzhonghou, String jingdu, String weidu) {
		// The body is converted with String.class, so the server must send the order number as a
		// single JSON value rather than as an object.
		return post("Duorenyuyuedingdan", String.class, "tel", tel, "renshu",
				renshu, "chufadi", chufadi, "fenzhonghou", fenzhonghou,
				"jingdu", jingdu, "weidu", weidu);
	}

	/**
	 * 多人预约订单的司机列表
	 * 
	 * @param dingdanhao
	 *            多人预约的订单编号
	 */
	// POST /Duorenyuyue  form: dingdanhao
	public static Manypeoplelist Duorenyuyue(String dingdanhao) {
		return post("Duorenyuyue", Manypeoplelist.class, "dingdanhao",
				dingdanhao);
	}

	/**
	 * 等待支付的费用
	 * 
	 * @param dingdanhao
	 *            订单号
	 */
	// POST /dengdaizhifu  form: dingdanhao
	public static Dengdaizhifuinfo dengdaizhifu(String dingdanhao) {
		return post("dengdaizhifu", Dengdaizhifuinfo.class, "dingdanhao",
				dingdanhao);
	}

	/**
	 * 历史订单
	 * 
	 * @param tel
	 *            客户手机号
	 */
	// POST /getlishidingdan  form: tel
	public static List<Lishi_dingdan_info> getlishidingdan(String tel) {
		// A TypeToken keeps the element type. With a raw List, Gson would fill the list with
		// generic maps instead of Lishi_dingdan_info objects.
		Type type = new TypeToken<List<Lishi_dingdan_info>>() {
		}.getType();
		return post("getlishidingdan", type, "tel", tel);
	}

	/**
	 * 订单费用明细
	 * 
	 * @param dingdanhao
	 *            订单号
	 */
	// POST /dingdanmingxi  form: dingdanhao
	public static Dingdanmingxi dingdanmingxi(String dingdanhao) {
		return post("dingdanmingxi", Dingdanmingxi.class, "dingdanhao",
				dingdanhao);
	}

	/**
	 * 司机的收费方式: message 为 "ok" 在线支付, "no" 已收现金, "off" 不支持在线支付
	 * 
	 * @param dingdanhao
	 *            订单号
	 */
	// POST /dengdaitongzhi  form: dingdanhao
	public static Message dengdaitongzhi(String dingdanhao) {
		return post("dengdaitongzhi", Message.class, "dingdanhao", dingdanhao);
	}

	/**
	 * 雇佣这位司机
	 * 
	 * @param dianhua
	 *            司机电话
	 * @param dingdanhao
	 *            该司机那一行的订单号
	 */
	// POST /sjdaijia  form: dianhua, dingdanhao
	public static Message sjdaijia(String dianhua, String dingdanhao) {
		return post("sjdaijia", Message.class, "dianhua", dianhua,
				"dingdanhao", dingdanhao);
	}

	/**
	 * 继续排队: 重新预约未接单的多人订单
	 * 
	 * @param dingdanhao
	 *            多人预约的订单编号
	 */
	// POST /chongxinyuyue  form: dingdanhao
	public static Message chongxinyuyue(String dingdanhao) {
		return post("chongxinyuyue", Message.class, "dingdanhao", dingdanhao);
	}

	/**
	 * 放弃未接单的多人订单
	 * 
	 * @param dingdanhao
	 *            多人预约的订单编号
	 */
	// POST /fangqiyuyue  form: dingdanhao
	public static Message fangqiyuyue(String dingdanhao) {
		return post("fangqiyuyue", Message.class, "dingdanhao", dingdanhao);
	}

}
