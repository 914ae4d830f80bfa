/*
 * Wraps each remote operation the client needs as one static, blocking call to a single SOAP
 * service at WebServiceURL. These operations include login, registration, verification codes,
 * driver lookups, bookings, orders, reviews, balances and coupons. Each SOAP method names a remote
 * operation, puts its parameters in a SoapObject, wraps that in a SOAP 1.1 envelope with the .NET
 * flag set, and calls it with NAMESPACE plus the operation name as the SOAPAction. It then returns
 * either the reply as text or a list of entity objects read from a flat property list a fixed
 * number of slots at a time. Several write operations also send a yanzheng header, and the two
 * city queries instead post form data over plain HTTP and read JSON.
 */
package com.fenrenex.webutil;

import com.example.sortlistview.CharacterParser;
import com.google.gson.Gson;
import com.fenrenex.entity.Ding_dan_info;
import com.fenrenex.entity.Dingdan_zhuangtai_info;
import com.fenrenex.entity.Duoren_siji_xingxi_info;
import com.fenrenex.entity.JiageInfo;
import com.fenrenex.entity.Kehu_pingjia_info;
import com.fenrenex.entity.My_ziliao_info;
import com.fenrenex.entity.Siji_Id_info;
import com.fenrenex.entity.Siji_dangqian_info;
import com.fenrenex.entity.Siji_kehu_zuobiao_info;
import com.fenrenex.entity.Siji_pinglun_info;
import com.fenrenex.entity.Siji_xiangqing_info;
import com.fenrenex.entity.Siji_zuobiao_info;
import com.fenrenex.entity.SortModel;
import com.fenrenex.entity.Xin_info;
import com.fenrenex.entity.Xinxi_huodong;
import com.fenrenex.entity.Youyue_renzheng_info;
import com.fenrenex.entity.Zhao_siji_info;
import com.fenrenex.entity.dingdan_liebiao_info;
import com.fenrenex.entity.youhuima_list_info;
import com.fenrenex.entity.zhanghu_yue_info;
import com.fenrenex.yibu.MyAndroidHttpTransport;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds only static members, so the address constants are the only state the calls share.
 * NAMESPACE is fixed and does not follow the daijia.host system property, so pointing HOST at
 * another machine changes where requests go but not the namespace or SOAPAction they carry.
 * WebServiceURL is built from HOST once, when the class is loaded, so the property must be set
 * before the first call to any method here.
 */
public class Webservice {
	// Web Service的命名空间

	private static final String NAMESPACE = "http://203.0.113.10:2011/";
	// 服务主机: 设置 daijia.host 指向别的机器
	public static final String HOST = System.getProperty("daijia.host", "203.0.113.10");
	// Web Service的URL
	static String WebServiceURL = "http://" + HOST + ":2011/data.asmx";

	/**
	 * 用户登录
	 * 
	 * @param username
	 * @param password
	 * @return 登录结果
	 */

	public static String kehu_denglu(String username, String password) {
		// Sends the two credentials to the userlogin operation and hands back whatever text the
		// server replies with, unparsed. This call sends no authentication header.
		String result = null;
		final String METHOD_NAME = "userlogin";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		// This transport is built with the URL alone; several other calls also pass 1000 * 3 to
		// the constructor.
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		// The service binds parameters by name, so the keys "username" and "password" must match
		// the remote operation's parameter names exactly.
		soapObject.addProperty("username", username);
		soapObject.addProperty("password", password);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		// dotNet must be set for the envelope to be written in the form an .asmx service expects;
		// without it the parameters may not bind on the server side.
		envelope.dotNet = true;
		// IOException, which in ksoap2 also covers SoapFault, and XmlPullParserException are
		// printed and swallowed, so a failed call leaves result null instead of reaching the
		// caller.
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// An empty string therefore stands for both "the server returned nothing" and "the call
		// failed", and callers cannot tell these apart.
		return result == null ? "" : result.toString();
	}

	/**
	 * 生成验证码 手机号好,需要为客户端设置安全认证
	 * 
	 * @param num
	 */
	public static String Yanzheng(final String num) {

		// Asks the getchk operation to produce a verification code for the phone number num.
		// Unlike the login call, it attaches the yanzheng header. This overload takes one
		// argument; the two-argument Yanzheng further down checks a code instead of requesting
		// one.
		String result = null;
		final String METHOD_NAME = "getchk";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		// The second constructor argument is 1000 * 3, that is 3000; calls built without it use
		// whatever the transport sets by default.
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				1000 * 3);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		// A one-element header array holds a yanzheng element in NAMESPACE, and its UserName and
		// PassWord children carry fixed text. The same block is repeated in every method that
		// sends this header, so any change to it has to be made in each copy.
		Element[] headers = new Element[1];

		headers[0] = new Element().createElement(NAMESPACE, "yanzheng");
		// 添加username属性
		Element username = new Element().createElement(NAMESPACE, "UserName");
		username.addChild(Node.TEXT, "demo_user");
		headers[0].addChild(Node.ELEMENT, username);
		// 添加PassWord属性
		Element PassWord = new Element().createElement(NAMESPACE, "PassWord");
		PassWord.addChild(Node.TEXT, "YOUR_PASSWORD");
		headers[0].addChild(Node.ELEMENT, PassWord);
		soapObject.addProperty("num", num);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// Without headerOut the envelope is written with no header at all, and the yanzheng
		// element would never reach the server.
		envelope.headerOut = headers;
		envelope.bodyOut = soapObject;

		envelope.dotNet = true;
		// setOutputSoapObject stores the same soapObject that bodyOut already refers to, so the
		// body sent is unchanged.
		envelope.setOutputSoapObject(soapObject);
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// If ht.call throws, result is still null here and the caller receives "".
		return result == null ? "" : result.toString();

	}

	/**
	 * 用户注册接口
	 * 
	 * @param num
	 *            用户名，手机号码
	 * @param psw
	 *            用户密码
	 * @param yzm
	 *            验证码
	 * @return 注册结果
	 */
	public static String Zhuce(String num, String psw, String yzm) {
		// Registers an account through the userlogo operation. The phone number goes out under
		// "username" and the code from getchk goes out under "chk". The reply text comes back as
		// is, with "" when there is no reply or the call fails.
		String result = null;
		final String METHOD_NAME = "userlogo";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				1000 * 3);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		// Parameters are written in the order addProperty is called, and each name must match the
		// remote operation's parameter.
		soapObject.addProperty("username", num);
		soapObject.addProperty("password", psw);
		soapObject.addProperty("chk", yzm);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 搜索所有代驾信息
	 * 
	 * @param jingdu
	 *            客户端用户当前经度
	 * @param weidu
	 *            客户端用户当前纬度
	 * @return 所有代驾信息集合
	 */
	@SuppressWarnings("unchecked")
	public static List<Zhao_siji_info> zhaodaijia(String jingdu, String weidu) {
		// Finds drivers near the client through zhaodaijia. It returns null when the response is
		// null or reading it raises a SoapFault, and an empty list when the response holds no
		// records.
		List<Zhao_siji_info> zhao_siji_infos = null;
		final String METHOD_NAME = "zhaodaijia";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		// jingdu is sent under the name lat1 and weidu under lng1; only these key names reach the
		// server, so they must stay paired this way unless the service changes too.
		soapObject.addProperty("lat1", jingdu);
		soapObject.addProperty("lng1", weidu);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		// Transport and XML errors are only printed, and control still falls through to read the
		// envelope below.
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// This second try exists because getResponse can throw SoapFault, which must be caught
		// separately from the call itself.
		try {
			if (envelope.getResponse() != null) {
				SoapObject mSoapObject = (SoapObject) envelope.getResponse();

				zhao_siji_infos = new ArrayList();

				// The response is one flat property list with eight consecutive slots per driver,
				// read in order into Siji_name, Siji_xingji, Siji_zaopian, Siji_gonghao,
				// Siji_jialing, Siji_juli, Siji_Id and Cishu. With 16 properties the loop runs for
				// i = 0 and i = 8 and yields two drivers.
				for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 8) {
					Zhao_siji_info zhao_siji_info = new Zhao_siji_info();
					zhao_siji_info.setSiji_name(mSoapObject.getProperty(i)
							.toString());
					zhao_siji_info.setSiji_xingji(mSoapObject
							.getProperty(i + 1).toString());
					zhao_siji_info.setSiji_zaopian(mSoapObject
							.getProperty(i + 2).toString());
					zhao_siji_info.setSiji_gonghao(mSoapObject
							.getProperty(i + 3).toString());
					zhao_siji_info.setSiji_jialing(mSoapObject
							.getProperty(i + 4).toString());
					zhao_siji_info.setSiji_juli(mSoapObject.getProperty(i + 5)
							.toString());
					zhao_siji_info.setSiji_Id(mSoapObject.getProperty(i + 6)
							.toString());
					zhao_siji_info.setCishu(mSoapObject.getProperty(i + 7)
							.toString());
					zhao_siji_infos.add(zhao_siji_info);
				}

				return zhao_siji_infos;
			}
		} catch (SoapFault e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 返回所有代驾的坐标信息
	 * 
	 * @param jingdu
	 *            客户当前位置的横坐标
	 * @param weidu
	 *            客户当前位置的纵坐标
	 * @return 所有代驾坐标集合
	 */

	@SuppressWarnings("unchecked")
	public static List<Siji_zuobiao_info> Siji_zuobiao(String jingdu,
			String weidu) {
		// Fetches map positions for all drivers from the getsiji operation, sending the client's
		// jingdu and weidu under those same names. It returns null on an empty response or a
		// SoapFault.
		List<Siji_zuobiao_info> siji_zuobiao_infos = null;
		final String METHOD_NAME = "getsiji";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("jingdu", jingdu);
		soapObject.addProperty("weidu", weidu);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {

				SoapObject mSoapObject = (SoapObject) envelope.getResponse();

				siji_zuobiao_infos = new ArrayList();

				// Each driver occupies eight slots, read in order into Sj_name, Sj_jingdu,
				// Sj_weidu, Sj_dizhi, Sj_id, Sj_xingji, Touxiang and Gonghao. For example, 24
				// properties give i = 0, 8 and 16, which is three positions.
				for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 8) {

					Siji_zuobiao_info siji_zuobiao_info = new Siji_zuobiao_info();

					siji_zuobiao_info
							.setSj_name(mSoapObject.getProperty(i).toString());
					// Slots one and two are parsed with Double.parseDouble. Blank or non-numeric
					// text throws NumberFormatException, and because only SoapFault is caught,
					// that exception reaches the caller instead of yielding null.
					siji_zuobiao_info.setSj_jingdu(Double.parseDouble(mSoapObject
							.getProperty(i + 1).toString()));
					siji_zuobiao_info.setSj_weidu(Double.parseDouble(mSoapObject
							.getProperty(i + 2).toString()));
					siji_zuobiao_info.setSj_dizhi(mSoapObject
							.getProperty(i + 3).toString());
					siji_zuobiao_info
							.setSj_id(mSoapObject.getProperty(i + 4).toString());
					siji_zuobiao_info.setSj_xingji(mSoapObject
							.getProperty(i + 5).toString());
					siji_zuobiao_info
							.setTouxiang(mSoapObject.getProperty(i + 6)
									.toString());
					siji_zuobiao_info.setGonghao(mSoapObject
							.getProperty(i + 7).toString());
					siji_zuobiao_infos.add(siji_zuobiao_info);

				}

				return siji_zuobiao_infos;

			}
		} catch (SoapFault e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 预约代驾
	 * 
	 * @param tel
	 *            电话号码
	 * @param chufadi
	 *            出发地
	 * @param fenzhonghou
	 * @param jingdu
	 *            经度
	 * @param weidu
	 *            纬度
	 * @param type
	 * @param youhuima
	 *            优惠码
	 */

	public static String Dingdan_(String tel, String chufadi,
			String fenzhonghou, String jingdu, String weidu, String type,
			String youhuima) {

		// Places a one-click booking through yijianyuyuedanren with the yanzheng header attached,
		// and returns the server's reply text or "" on failure.
		String result = null;
		final String METHOD_NAME = "yijianyuyuedanren";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		// The header built here is identical to the one in Yanzheng(num) and has to be kept in
		// step with it.
		Element[] headers = new Element[1];

		headers[0] = new Element().createElement(NAMESPACE, "yanzheng");
		// 添加username属性
		Element username = new Element().createElement(NAMESPACE, "UserName");
		username.addChild(Node.TEXT, "demo_user");
		headers[0].addChild(Node.ELEMENT, username);
		// 添加PassWord属性
		Element PassWord = new Element().createElement(NAMESPACE, "PassWord");
		PassWord.addChild(Node.TEXT, "YOUR_PASSWORD");
		headers[0].addChild(Node.ELEMENT, PassWord);

		// 给ws添加参数
		soapObject.addProperty("tel", tel);
		// All seven values are sent in this fixed order, and an empty youhuima is passed to the
		// server as given rather than left out.
		soapObject.addProperty("chufadi", chufadi);
		soapObject.addProperty("fenzhonghou", fenzhonghou);
		soapObject.addProperty("jingdu", jingdu);
		soapObject.addProperty("weidu", weidu);
		soapObject.addProperty("type", type);
		soapObject.addProperty("youhuima", youhuima);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.headerOut = headers;
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		// The response is read inside the same try as the call, so a SoapFault raised by
		// getResponse is caught as an IOException and result stays null.
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 个人接单判断
	 * 
	 * @param num
	 *            下单电话号码
	 */
	public static String tijiao_dianhua(String num) {
		// Sends the ordering phone number to gerenjiedanpanduan and returns the reply as text.
		// Like the other string-returning calls, it reports every failure as an empty string.
		String result = null;
		final String METHOD_NAME = "gerenjiedanpanduan";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("num", num);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;

		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 获取代驾Id集合
	 * 
	 * @param num
	 * @return 代驾Id集合
	 */
	@SuppressWarnings("unchecked")
	public static List<Siji_Id_info> Siji_id(String num) {
		// Lists driver ids for the value num through returnsijiid. It returns null when there is
		// no response and an empty list when the response holds no records.
		List<Siji_Id_info> siji_Id_infos = null;
		final String METHOD_NAME = "returnsijiid";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("num", num);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {

				SoapObject mSoapObject = (SoapObject) envelope.getResponse();

				siji_Id_infos = new ArrayList();

				// Each record takes three slots, read into Id_1, Name and Siji_touxiang. With nine
				// properties the loop visits i = 0, 3 and 6 and returns three entries.
				for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 3) {

					Siji_Id_info siji_Id_info = new Siji_Id_info();
					siji_Id_info.setId_1(mSoapObject.getProperty(i).toString());
					siji_Id_info.setName(mSoapObject.getProperty(i + 1)
							.toString());
					siji_Id_info.setSiji_touxiang(mSoapObject.getProperty(i + 2)
							.toString());
					siji_Id_infos.add(siji_Id_info);

				}

				return siji_Id_infos;

			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取指定代驾信息
	 * 
	 * @param sid
	 *            代驾ID
	 * @param jingdu
	 *            客户当前位置的横坐标
	 * @param weidu
	 *            客户当前位置的纵坐标
	 * @return 代驾信息
	 */
	@SuppressWarnings("unchecked")
	public static List<Siji_xiangqing_info> Siji_xiangqing(int sid,
			String jingdu, String weidu) {
		// Loads details for the driver sid through sijixiangqing. Although one driver is
		// requested, the result is a list with one entry for every eight-slot group in the
		// response.
		List<Siji_xiangqing_info> siji_xiangqing_infos = null;
		final String METHOD_NAME = "sijixiangqing";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		// The driver id is sent as an int under the key "id", whereas Siji_pinglun and Siji_zb
		// send theirs under "sid"; each key must match its own remote operation.
		soapObject.addProperty("id", sid);
		soapObject.addProperty("lat1", jingdu);
		soapObject.addProperty("lng1", weidu);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {

				SoapObject mSoapObject = (SoapObject) envelope.getResponse();

				siji_xiangqing_infos = new ArrayList();

				// The eight slots map in order to Sj_name, Sj_xingji, Sj_zaopian, Sj_jialing,
				// Sj_gonghao, Fuwu_cishu, Sj_juli and Sj_dianhua. This order differs from
				// zhaodaijia's, where the staff number and years come in the other order and there
				// is no phone slot.
				for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 8) {

					Siji_xiangqing_info siji_xiangqing_info = new Siji_xiangqing_info();

					siji_xiangqing_info.setSj_name(mSoapObject.getProperty(i)
							.toString());
					siji_xiangqing_info.setSj_xingji(mSoapObject
							.getProperty(i + 1).toString());
					siji_xiangqing_info.setSj_zaopian(mSoapObject
							.getProperty(i + 2).toString());
					siji_xiangqing_info.setSj_jialing(mSoapObject
							.getProperty(i + 3).toString());
					siji_xiangqing_info.setSj_gonghao(mSoapObject
							.getProperty(i + 4).toString());
					siji_xiangqing_info.setFuwu_cishu(mSoapObject
							.getProperty(i + 5).toString());
					siji_xiangqing_info.setSj_juli(mSoapObject.getProperty(
							i + 6).toString());
					siji_xiangqing_info
							.setSj_dianhua(mSoapObject.getProperty(
									i + 7).toString());

					siji_xiangqing_infos.add(siji_xiangqing_info);

				}

				return siji_xiangqing_infos;

			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取指定代驾的评论信息
	 * 
	 * @param sid
	 *            代驾ID
	 * @return 指定代驾的评论信息集合
	 */
	@SuppressWarnings("unchecked")
	public static List<Siji_pinglun_info> Siji_pinglun(int sid) {
		// Reads the review list for driver sid from pinglunlist. It returns null on an empty
		// response or a SoapFault and otherwise returns a list, possibly empty.
		List<Siji_pinglun_info> siji_pinglun_infos = null;
		final String METHOD_NAME = "pinglunlist";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("sid", sid);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {

				SoapObject mSoapObject = (SoapObject) envelope.getResponse();

				siji_pinglun_infos = new ArrayList();

				// Each review fills three slots: Neirong, Xingji and Shijian. Six properties yield
				// two reviews, at i = 0 and i = 3.
				for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 3) {

					Siji_pinglun_info siji_pinglun_info = new Siji_pinglun_info();

					siji_pinglun_info.setNeirong(mSoapObject.getProperty(i)
							.toString());
					siji_pinglun_info.setXingji(mSoapObject.getProperty(i + 1)
							.toString());
					siji_pinglun_info.setShijian(mSoapObject.getProperty(i + 2)
							.toString());

					siji_pinglun_infos.add(siji_pinglun_info);

				}

				return siji_pinglun_infos;

			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取指定代驾坐标信息
	 * 
	 * @param sid
	 *            指定代驾ID
	 * @param jingdu
	 *            客户当前位置的横坐标
	 * @param weidu
	 *            客户当前位置的纵坐标
	 */

	@SuppressWarnings("unchecked")
	public static List<Siji_kehu_zuobiao_info> Siji_zb(int sid, String jingdu,
			String weidu) {
		// Asks returnsiji where driver sid is, relative to the client's position sent as lat1 and
		// lng1. It returns null when there is no response.
		List<Siji_kehu_zuobiao_info> siji_kehu_zuobiao_infos = null;
		final String METHOD_NAME = "returnsiji";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("sid", sid);
		soapObject.addProperty("lat1", jingdu);
		soapObject.addProperty("lng1", weidu);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject mSoapObject = (SoapObject) envelope.getResponse();

				siji_kehu_zuobiao_infos = new ArrayList();

				// Three slots per record are read into Jingdu, Weidu and Name. The first two go
				// through Double.parseDouble, so text that is not a number throws
				// NumberFormatException, and that exception is not caught here.
				for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 3) {

					Siji_kehu_zuobiao_info siji_kehu_zuobiao_info = new Siji_kehu_zuobiao_info();

					siji_kehu_zuobiao_info.setJingdu(Double
							.parseDouble(mSoapObject.getProperty(i).toString()));
					siji_kehu_zuobiao_info.setWeidu(Double
							.parseDouble(mSoapObject.getProperty(i + 1)
									.toString()));
					siji_kehu_zuobiao_info.setName(mSoapObject
							.getProperty(i + 2).toString());
					siji_kehu_zuobiao_infos.add(siji_kehu_zuobiao_info);

				}

				return siji_kehu_zuobiao_infos;
			}
		} catch (SoapFault e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取订单状态
	 * 
	 * @param num
	 *            订单编号
	 */
	@SuppressWarnings("unchecked")
	public static List<Dingdan_zhuangtai_info> Siji_state(String num) {
		// Polls returnstat for the state of order num and returns one Dingdan_zhuangtai_info per
		// three-slot group. It returns null when there is no response.
		List<Dingdan_zhuangtai_info> dingdan_zhuangtai_infos = null;
		final String METHOD_NAME = "returnstat";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("num", num);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject mSoapObject = (SoapObject) envelope.getResponse();

				dingdan_zhuangtai_infos = new ArrayList();

				// The slots map to State, Riqi and Shijian; a reply of three properties gives
				// exactly one status entry from i = 0.
				for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 3) {

					Dingdan_zhuangtai_info dingdan_zhuangtai_info = new Dingdan_zhuangtai_info();

					dingdan_zhuangtai_info
							.setState(mSoapObject.getProperty(i).toString());
					dingdan_zhuangtai_info
							.setRiqi(mSoapObject.getProperty(i + 1).toString());
					dingdan_zhuangtai_info.setShijian(mSoapObject
							.getProperty(i + 2).toString());
					dingdan_zhuangtai_infos.add(dingdan_zhuangtai_info);

				}

				return dingdan_zhuangtai_infos;
			}
		} catch (SoapFault e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 多人预约
	 * 
	 * @param tel
	 *            电话号码
	 * @param chufadi
	 *            出发地
	 * @param fenzhonghou
	 * @param jingdu
	 *            经度
	 * @param weidu
	 *            纬度
	 * @param scount
	 *            人数
	 * @return 订单编号
	 */

	@SuppressWarnings("unchecked")
	public static List<Ding_dan_info> Duoren_yuyue(String tel,
			String chufadi, String fenzhonghou, String jingdu, String weidu,
			String scount) {
		// Books several drivers at once through duorenyuyue with the yanzheng header, and returns
		// the order numbers grouped per booking. It returns null when the response is null or a
		// SoapFault occurs.
		List<Ding_dan_info> dingdan_infos = null;
		final String METHOD_NAME = "duorenyuyue";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		Element[] headers = new Element[1];

		headers[0] = new Element().createElement(NAMESPACE, "yanzheng");
		// 添加username属性
		Element username = new Element().createElement(NAMESPACE, "UserName");
		username.addChild(Node.TEXT, "demo_user");
		headers[0].addChild(Node.ELEMENT, username);
		// 添加PassWord属性
		Element PassWord = new Element().createElement(NAMESPACE, "PassWord");
		PassWord.addChild(Node.TEXT, "YOUR_PASSWORD");
		headers[0].addChild(Node.ELEMENT, PassWord);
		// 给ws添加参数
		soapObject.addProperty("tel", tel);
		soapObject.addProperty("chufadi", chufadi);
		soapObject.addProperty("fenzhonghou", fenzhonghou);
		soapObject.addProperty("jingdu", jingdu);
		soapObject.addProperty("weidu", weidu);
		// scount tells the server how many drivers to book, but the grouping of the reply below
		// does not read scount at all.
		soapObject.addProperty("scount", scount);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.headerOut = headers;
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject mSoapObject = (SoapObject) envelope.getResponse();
				// The group size comes from the "renshu" entry of Aplication.renshus, so that
				// entry must already hold the same driver count sent as scount. Text that is not a
				// number makes Integer.parseInt throw, and this exception is not caught here.
				int sijishu = Integer.parseInt(Aplication.renshus.get("renshu"));
				dingdan_infos = new ArrayList();
				// With two drivers, each pair of slots becomes Dingdan_1 and Dingdan_2; for
				// example, four properties give two Ding_dan_info objects, at i = 0 and i = 2.
				if (sijishu == 2) {
					for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 2) {

						Ding_dan_info ding_dan_info = new Ding_dan_info();

						ding_dan_info.setDingdan_1(mSoapObject.getProperty(i)
								.toString());
						ding_dan_info.setDingdan_2(mSoapObject.getProperty(
								i + 1).toString());
						dingdan_infos.add(ding_dan_info);

					}

				}
				// With three drivers the stride is three, so six properties give two objects, each
				// holding Dingdan_1 to Dingdan_3.
				if (sijishu == 3) {
					for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 3) {

						Ding_dan_info ding_dan_info = new Ding_dan_info();

						ding_dan_info.setDingdan_1(mSoapObject.getProperty(i)
								.toString());
						ding_dan_info.setDingdan_2(mSoapObject.getProperty(
								i + 1).toString());
						ding_dan_info.setDingdan_3(mSoapObject.getProperty(
								i + 2).toString());
						dingdan_infos.add(ding_dan_info);

					}

				}
				// With four drivers each group fills Dingdan_1 to Dingdan_4, and the loop steps by
				// four.
				if (sijishu == 4) {
					for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 4) {

						Ding_dan_info ding_dan_info = new Ding_dan_info();

						ding_dan_info.setDingdan_1(mSoapObject.getProperty(i)
								.toString());
						ding_dan_info.setDingdan_2(mSoapObject.getProperty(
								i + 1).toString());
						ding_dan_info.setDingdan_3(mSoapObject.getProperty(
								i + 2).toString());
						ding_dan_info.setDingdan_4(mSoapObject.getProperty(
								i + 3).toString());
						dingdan_infos.add(ding_dan_info);

					}

				}
				// With five drivers all five Dingdan fields are set from each group of five slots.
				if (sijishu == 5) {
					for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 5) {

						Ding_dan_info ding_dan_info = new Ding_dan_info();

						ding_dan_info.setDingdan_1(mSoapObject.getProperty(i)
								.toString());
						ding_dan_info.setDingdan_2(mSoapObject.getProperty(
								i + 1).toString());
						ding_dan_info.setDingdan_3(mSoapObject.getProperty(
								i + 2).toString());
						ding_dan_info.setDingdan_4(mSoapObject.getProperty(
								i + 3).toString());
						ding_dan_info.setDingdan_5(mSoapObject.getProperty(
								i + 4).toString());
						dingdan_infos.add(ding_dan_info);

					}
					// Only the five-driver branch returns from inside its block; the other
					// branches fall through to the shared return with the same list.
					return dingdan_infos;
				}

				// A sijishu outside 2 to 5 matches no branch and produces an empty list rather
				// than null.
				return dingdan_infos;

			}
		} catch (SoapFault e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取多人信息
	 * 
	 * @param num
	 *            所有订单编号
	 * @return 所有司机信息
	 */
	@SuppressWarnings("unchecked")
	public static List<Duoren_siji_xingxi_info> Duoren_sijixiangqing(String num) {
		// Fetches the status of every driver on a multi-driver booking from panduanduoren, using
		// num as the order number value the server expects. It returns null on an empty response.
		List<Duoren_siji_xingxi_info> duoren_siji_xingxi_infos = null;
		final String METHOD_NAME = "panduanduoren";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("num", num);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject mSoapObject = (SoapObject) envelope.getResponse();

				duoren_siji_xingxi_infos = new ArrayList();

				// Six slots per driver are read into S_name, S_zhaopian, S_xingji, S_bianhao,
				// S_zhaungtai and S_id. Twelve properties give two drivers, at i = 0 and i = 6.
				for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 6) {

					Duoren_siji_xingxi_info duoren_siji_xingxi_info = new Duoren_siji_xingxi_info();
					duoren_siji_xingxi_info.setS_name(mSoapObject
							.getProperty(i).toString());
					duoren_siji_xingxi_info.setS_zhaopian(mSoapObject
							.getProperty(i + 1).toString());
					duoren_siji_xingxi_info.setS_xingji(mSoapObject.getProperty(
							i + 2).toString());
					duoren_siji_xingxi_info.setS_bianhao(mSoapObject
							.getProperty(i + 3).toString());
					duoren_siji_xingxi_info.setS_zhaungtai(mSoapObject
							.getProperty(i + 4).toString());
					duoren_siji_xingxi_info.setS_id(mSoapObject.getProperty(
							i + 5).toString());
					duoren_siji_xingxi_infos.add(duoren_siji_xingxi_info);

				}

				return duoren_siji_xingxi_infos;
			}
		} catch (SoapFault e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 客户取消订单
	 * 
	 * @param num
	 *            订单编号
	 * @return 是否取消成功
	 */

	public static String Dingdan_quxiao(String num) {
		// Cancels order num through kehuquxiao and returns the server's reply text. This call
		// sends no header, and "" stands for any failure.
		String result = null;
		final String METHOD_NAME = "kehuquxiao";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("num", num);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 个人中心->个人资料
	 * 
	 * @param tel
	 *            电话号码
	 * @return 资料
	 */
	@SuppressWarnings("unchecked")
	public static List<My_ziliao_info> My_ziliao(String tel) {
		// Loads the profile for phone number tel from myziliao. The number goes out under the key
		// "num", not "tel", because that is the name this operation binds.
		List<My_ziliao_info> my_ziliao_infos = null;
		final String METHOD_NAME = "myziliao";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("num", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject mSoapObject = (SoapObject) envelope.getResponse();

				my_ziliao_infos = new ArrayList();

				// Seven slots per record fill Shouji, Name, Changyong_dizhi, Chepai_haoma,
				// Qin_qing_hao, K_id and Youyue. A single profile reply of seven properties
				// produces a one-element list from i = 0.
				for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 7) {

					My_ziliao_info my_ziliao_info = new My_ziliao_info();

					my_ziliao_info.setShouji(mSoapObject.getProperty(i)
							.toString());

					my_ziliao_info.setName(mSoapObject.getProperty(i + 1)
							.toString());
					my_ziliao_info.setChangyong_dizhi(mSoapObject
							.getProperty(i + 2).toString());
					my_ziliao_info.setChepai_haoma(mSoapObject
							.getProperty(i + 3).toString());
					my_ziliao_info.setQin_qing_hao(mSoapObject
							.getProperty(i + 4).toString());
					my_ziliao_info.setK_id(mSoapObject.getProperty(i + 5)
							.toString());
					my_ziliao_info.setYouyue(mSoapObject.getProperty(i + 6)
							.toString());

					my_ziliao_infos.add(my_ziliao_info);

				}

				return my_ziliao_infos;
			}
		} catch (SoapFault e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 资料修改 webservice
	 * 
	 * @param tel
	 * @param name
	 * @param cadd
	 * @param chehaoma
	 * @param chexinghao
	 * @param qtel
	 * @param kid
	 */
	public static String Ziliao_xiugai(String tel, String name, String cadd,
			String chehaoma, String chexinghao, String qtel, int kid) {
		// Saves profile changes through myziliaoupdate with the yanzheng header attached, and
		// returns the reply text or "".
		String result = null;
		final String METHOD_NAME = "myziliaoupdate";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		Element[] headers = new Element[1];

		headers[0] = new Element().createElement(NAMESPACE, "yanzheng");
		// 添加username属性
		Element username = new Element().createElement(NAMESPACE, "UserName");
		username.addChild(Node.TEXT, "demo_user");
		headers[0].addChild(Node.ELEMENT, username);
		// 添加PassWord属性
		Element PassWord = new Element().createElement(NAMESPACE, "PassWord");
		PassWord.addChild(Node.TEXT, "YOUR_PASSWORD");
		headers[0].addChild(Node.ELEMENT, PassWord);

		// 给ws添加参数
		soapObject.addProperty("num", tel);
		soapObject.addProperty("name", name);
		soapObject.addProperty("cadd", cadd);
		soapObject.addProperty("chehaoma", chehaoma);
		soapObject.addProperty("chexinghao", chexinghao);
		soapObject.addProperty("qtel", qtel);
		soapObject.addProperty("kid", kid);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.headerOut = headers;
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 一对一预约
	 * 
	 * @param tel
	 * @param chufadi
	 * @param fenzhonghou
	 * @param jingdu
	 * @param weidu
	 * @param sid
	 * @param type
	 * @param youhuima
	 */
	public static String Siji_yi_dui_yi(String tel, String chufadi,
			String fenzhonghou, String jingdu, String weidu, int sid,
			String type, String youhuima) {
		// Books one chosen driver through onetoone with the yanzheng header attached. Its
		// parameters are those of Dingdan_ plus the driver id sid, which is placed between weidu
		// and type.
		String result = null;
		final String METHOD_NAME = "onetoone";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		Element[] headers = new Element[1];

		headers[0] = new Element().createElement(NAMESPACE, "yanzheng");
		// 添加username属性
		Element username = new Element().createElement(NAMESPACE, "UserName");
		username.addChild(Node.TEXT, "demo_user");
		headers[0].addChild(Node.ELEMENT, username);
		// 添加PassWord属性
		Element PassWord = new Element().createElement(NAMESPACE, "PassWord");
		PassWord.addChild(Node.TEXT, "YOUR_PASSWORD");
		headers[0].addChild(Node.ELEMENT, PassWord);

		// 给ws添加参数
		soapObject.addProperty("tel", tel);
		soapObject.addProperty("chufadi", chufadi);
		soapObject.addProperty("fenzhonghou", fenzhonghou);
		soapObject.addProperty("jingdu", jingdu);
		soapObject.addProperty("weidu", weidu);
		// sid is an int, so it is serialized as a number, while the other seven values are
		// strings.
		soapObject.addProperty("sid", sid);
		soapObject.addProperty("type", type);
		soapObject.addProperty("youhuima", youhuima);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.headerOut = headers;
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 短信验证码校验
	 * 
	 * @param tel
	 * @param num
	 *            验证码
	 */
	public static String Yanzheng(String tel, String num) {

		// Checks a received SMS code against the phone number tel through ykduanxin. It sends no
		// header, and the code goes out under the key "chk". Java tells this method apart from the
		// one-argument Yanzheng only by the number of arguments.
		String result = null;
		final String METHOD_NAME = "ykduanxin";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				1000 * 3);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		soapObject.addProperty("tel", tel);
		soapObject.addProperty("chk", num);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;

		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 一对一抢单
	 * 
	 * @param uuid
	 *            订单编号
	 */
	public static String Yi_dui_yi(String uuid) {
		// Sends order number uuid, under the key "num", to yiduiyiqiangdan for a one-to-one order,
		// and returns the reply text or "".
		String result = null;
		final String METHOD_NAME = "yiduiyiqiangdan";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				1000 * 3);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		soapObject.addProperty("num", uuid);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;

		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 发送消息到服务器端
	 * 
	 * @param tel
	 * @param mes
	 */
	public static String kehu_xiaoxi(String tel, String mes) {
		// Posts a chat message through kehutalk with the yanzheng header attached. The phone
		// number is sent as "num" and the message text as "txt".
		String result = null;
		final String METHOD_NAME = "kehutalk";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				1000 * 3);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		Element[] headers = new Element[1];

		headers[0] = new Element().createElement(NAMESPACE, "yanzheng");
		// 添加username属性
		Element username = new Element().createElement(NAMESPACE, "UserName");
		username.addChild(Node.TEXT, "demo_user");
		headers[0].addChild(Node.ELEMENT, username);
		// 添加PassWord属性
		Element PassWord = new Element().createElement(NAMESPACE, "PassWord");
		PassWord.addChild(Node.TEXT, "YOUR_PASSWORD");
		headers[0].addChild(Node.ELEMENT, PassWord);

		// 给ws添加参数
		soapObject.addProperty("num", tel);
		soapObject.addProperty("txt", mes);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.headerOut = headers;
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 获取服务器端信息
	 * 
	 * @param num
	 * @param key
	 */
	public static String Liaotian_xin_xi(String num, String key) {
		// Pulls chat messages from gettalk for num, passing key along unchanged. The reply comes
		// back as one string, and this method does not split it into messages.
		String result = null;
		final String METHOD_NAME = "gettalk";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				1000 * 3);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		soapObject.addProperty("num", num);
		soapObject.addProperty("key", key);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;

		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 加载当前订单的代驾信息
	 * 
	 * @param num
	 * @param jingdu
	 * @param weidu
	 */

	@SuppressWarnings("unchecked")
	public static List<Siji_dangqian_info> Dangqian_dingdan(String num,
			String jingdu, String weidu) {
		// Loads the drivers on the current order num through mydingdan, together with the client's
		// position sent as lat1 and lng1. It returns null when there is no response.
		List<Siji_dangqian_info> siji_dangqian_infos = null;
		final String METHOD_NAME = "mydingdan";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("num", num);
		soapObject.addProperty("lat1", jingdu);
		soapObject.addProperty("lng1", weidu);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject mSoapObject = (SoapObject) envelope.getResponse();

				siji_dangqian_infos = new ArrayList();

				// Ten slots per driver are read into Sj_name, Sj_xingji, Sj_zaopian, Sj_jialing,
				// Sj_gonghao, Fuwu_cishu, Sj_juli, Sj_dianhua, Id and Dingdan_hao. For example, 20
				// properties give two drivers, at i = 0 and i = 10.
				for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 10) {

					Siji_dangqian_info siji_dangqian_info = new Siji_dangqian_info();

					siji_dangqian_info
							.setSj_name(mSoapObject.getProperty(i).toString());
					siji_dangqian_info.setSj_xingji(mSoapObject
							.getProperty(i + 1).toString());
					siji_dangqian_info.setSj_zaopian(mSoapObject
							.getProperty(i + 2).toString());
					siji_dangqian_info.setSj_jialing(mSoapObject
							.getProperty(i + 3).toString());
					siji_dangqian_info.setSj_gonghao(mSoapObject
							.getProperty(i + 4).toString());
					siji_dangqian_info.setFuwu_cishu(mSoapObject
							.getProperty(i + 5).toString());
					siji_dangqian_info.setSj_juli(mSoapObject.getProperty(
							i + 6).toString());
					siji_dangqian_info.setSj_dianhua(mSoapObject.getProperty(
							i + 7).toString());
					siji_dangqian_info.setId(mSoapObject.getProperty(i + 8).toString());
					siji_dangqian_info.setDingdan_hao(mSoapObject.getProperty(
							i + 9).toString());
					

					siji_dangqian_infos.add(siji_dangqian_info);

				}

				return siji_dangqian_infos;

			}
		} catch (SoapFault e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取订单的费用明细
	 * 
	 * @param num
	 *            订单编号
	 */

	@SuppressWarnings("unchecked")
	public static List<Kehu_pingjia_info> Dangqian_dingdan(String num) {
		// Fetches the fee breakdown of order num from kehujiedan. This one-argument overload of
		// Dangqian_dingdan returns Kehu_pingjia_info records instead of driver entries.
		List<Kehu_pingjia_info> kehu_pingjia_infos = null;
		final String METHOD_NAME = "kehujiedan";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("num", num);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject mSoapObject = (SoapObject) envelope.getResponse();

				kehu_pingjia_infos = new ArrayList();

				// Each record spans eleven slots. Empty text is replaced before storing, so
				// screens never receive a blank for these fields.
				for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 11) {

					Kehu_pingjia_info kehu_pingjia_info = new Kehu_pingjia_info();

					// An empty Chepai, Chexing or Mudidi becomes the placeholder text "暂无", while
					// Chufa_time, Daoda_time, Chufadi and Xianjing are stored exactly as received.
					if (mSoapObject.getProperty(i).toString().equals("")) {
						kehu_pingjia_info.setChepai("暂无");

					} else {
						kehu_pingjia_info.setChepai(mSoapObject.getProperty(i)
								.toString());
					}
					if (mSoapObject.getProperty(i + 1).toString().equals("")) {
						kehu_pingjia_info.setChexing("暂无");
					} else {

					kehu_pingjia_info.setChexing(mSoapObject
							.getProperty(i + 1).toString());
					}
					kehu_pingjia_info.setChufa_time(mSoapObject.getProperty(
							i + 2).toString());
					kehu_pingjia_info.setDaoda_time(mSoapObject.getProperty(
							i + 3).toString());
					kehu_pingjia_info.setChufadi(mSoapObject.getProperty(i + 4)
							.toString());

					if (mSoapObject.getProperty(i + 5).toString().equals("")) {
						kehu_pingjia_info.setMudidi("暂无");
					} else {

						kehu_pingjia_info.setMudidi(mSoapObject.getProperty(
								i + 5).toString());
					}
					kehu_pingjia_info.setXianjing(mSoapObject.getProperty(
							i + 6).toString());
					// The fee and distance slots, seven to ten, default to "0" when empty. For
					// example, an empty slot at i + 9 sets Dengshi_fei to "0", so later numeric
					// parsing of these fields does not meet an empty string.
					if (mSoapObject.getProperty(i + 7).toString().equals("")) {
						kehu_pingjia_info.setLicheng_fei("0");
					} else {

						kehu_pingjia_info.setLicheng_fei(mSoapObject
								.getProperty(i + 7).toString());
					}
					if (mSoapObject.getProperty(i + 8).toString().equals("")) {
						kehu_pingjia_info.setDaijia_licheng("0");
					} else {

						kehu_pingjia_info.setDaijia_licheng(mSoapObject
								.getProperty(i + 8).toString());
					}
					if (mSoapObject.getProperty(i + 9).toString().equals("")) {
						kehu_pingjia_info.setDengshi_fei("0");
					} else {

						kehu_pingjia_info.setDengshi_fei(mSoapObject.getProperty(
								i + 9).toString());
					}
					if (mSoapObject.getProperty(i + 10).toString().equals("")) {
						kehu_pingjia_info.setDenghou_shi("0");
					} else {

						kehu_pingjia_info.setDenghou_shi(mSoapObject.getProperty(
								i + 10).toString());
					}

					kehu_pingjia_infos.add(kehu_pingjia_info);

				}

				return kehu_pingjia_infos;

			}
		} catch (SoapFault e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 用户对代驾进行评价
	 * 
	 * @param num
	 * @param txt
	 *            评价内容
	 * @param fenshu
	 *            评价级别
	 */
	public static String Kehu_pingjia(String num, String txt, int fenshu) {
		// Submits a review for order num through pinglun with the yanzheng header attached. txt is
		// the review text, and fenshu is sent as an int score.
		String result = null;
		final String METHOD_NAME = "pinglun";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				1000 * 3);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		Element[] headers = new Element[1];

		headers[0] = new Element().createElement(NAMESPACE, "yanzheng");
		// 添加username属性
		Element username = new Element().createElement(NAMESPACE, "UserName");
		username.addChild(Node.TEXT, "demo_user");
		headers[0].addChild(Node.ELEMENT, username);
		// 添加PassWord属性
		Element PassWord = new Element().createElement(NAMESPACE, "PassWord");
		PassWord.addChild(Node.TEXT, "YOUR_PASSWORD");
		headers[0].addChild(Node.ELEMENT, PassWord);

		// 给ws添加参数
		soapObject.addProperty("num", num);
		soapObject.addProperty("txt", txt);
		soapObject.addProperty("fenshu", fenshu);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.headerOut = headers;
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 法人认证
	 * 
	 * @param num
	 * @param pwd
	 *            密码
	 * @param tel
	 *            手机号
	 * @return 是否认证成功
	 */
	public static String Youyue_renzheng(String num, String pwd, String tel) {
		// Sends num, pwd and tel to youyuerenzhen without a header and returns the reply text. As
		// with every string call here, an empty string covers both no reply and a failed call.
		String result = null;
		final String METHOD_NAME = "youyuerenzhen";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				1000 * 3);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		// 给ws添加参数
		soapObject.addProperty("num", num);
		soapObject.addProperty("pwd", pwd);
		soapObject.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * webservice 判断是否具有下单权限
	 * 
	 * @param tel
	 */
	public static String puanduan_dangqian(String tel) {
		// Asks mapdangqiandingdan about the phone number tel and returns its reply text for the
		// caller to interpret; "" means no reply or a failed call.
		String result = null;
		final String METHOD_NAME = "mapdangqiandingdan";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				1000 * 3);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		// 给ws添加参数
		soapObject.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 订单列表
	 * 
	 * @param num
	 */
	@SuppressWarnings("unchecked")
	public static List<dingdan_liebiao_info> Dingdan_liebiao(String num) {
		// Lists the orders for num through mydingdanlistnew. It returns null when the response is
		// null or reading it raises a SoapFault.
		List<dingdan_liebiao_info> dingdan_liebiao_infos = null;
		final String METHOD_NAME = "mydingdanlistnew";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("num", num);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject mSoapObject = (SoapObject) envelope.getResponse();

				// Prints the whole raw response to standard output before parsing it.
				System.out.println("=------" + mSoapObject);

				dingdan_liebiao_infos = new ArrayList();

				// Six slots make one order. An empty D_bianhao, Jieche_didian, Yuyue_time or
				// Siji_id becomes "暂無"-style placeholder text "暂无", while D_state and Money are
				// stored as received, even when empty.
				for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 6) {

					dingdan_liebiao_info dingdan_liebiao_info = new dingdan_liebiao_info();

					if (mSoapObject.getProperty(i).toString().equals("")) {
						dingdan_liebiao_info.setD_bianhao("暂无");
					} else {
						dingdan_liebiao_info.setD_bianhao(mSoapObject
								.getProperty(i).toString());
					}
					if (mSoapObject.getProperty(i + 1).toString().equals("")) {
						dingdan_liebiao_info.setJieche_didian("暂无");
					} else {
						dingdan_liebiao_info.setJieche_didian(mSoapObject
								.getProperty(i + 1).toString());
					}
					if (mSoapObject.getProperty(i + 2).toString().equals("")) {
						dingdan_liebiao_info.setYuyue_time("暂无");
					} else {
						dingdan_liebiao_info.setYuyue_time(mSoapObject
								.getProperty(i + 2).toString());
					}
					if (mSoapObject.getProperty(i + 3).toString().equals("")) {
						dingdan_liebiao_info.setSiji_id("暂无");
					} else {
						dingdan_liebiao_info.setSiji_id(mSoapObject
								.getProperty(i + 3).toString());
					}
					dingdan_liebiao_info.setD_state(mSoapObject.getProperty(
							i + 4).toString());
					dingdan_liebiao_info.setMoney(mSoapObject
							.getProperty(i + 5).toString());
					dingdan_liebiao_infos.add(dingdan_liebiao_info);

				}

				return dingdan_liebiao_infos;
			}
		} catch (SoapFault e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 提交版本信息
	 * 
	 * @param version
	 */
	public static String Gengxin(String version) {
		// Reports the client's version to gengxin under the key "value" and returns the server's
		// reply text, or "" on failure.
		String result = null;
		final String METHOD_NAME = "gengxin";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				1000 * 3);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		// 给ws添加参数
		soapObject.addProperty("value", version);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 我的余额
	 * 
	 * @param tel
	 */
	public static String Zhangyu_yue(String tel) {
		// Reads the account balance for tel from myyue as a single string; this method does no
		// numeric parsing.
		String result = null;
		final String METHOD_NAME = "myyue";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				1000 * 3);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		// 给ws添加参数
		soapObject.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 账户余额明细
	 * 
	 * @param tel
	 */

	@SuppressWarnings("unchecked")
	public static List<zhanghu_yue_info> Xiaofei(String tel) {
		// Fetches balance history for tel from xiaofeijilu. Each property is one record, so the
		// step is 1 and each property's text becomes the Jilu of one zhanghu_yue_info.
		List<zhanghu_yue_info> zhanghu_yue_infos = null;
		final String METHOD_NAME = "xiaofeijilu";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject mSoapObject = (SoapObject) envelope.getResponse();

				zhanghu_yue_infos = new ArrayList();

				for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 1) {
					zhanghu_yue_info zhanghu_yue_info = new zhanghu_yue_info();

					zhanghu_yue_info.setJilu(mSoapObject.getProperty(i)
							.toString());
					zhanghu_yue_infos.add(zhanghu_yue_info);

				}

				return zhanghu_yue_infos;

			}
		} catch (SoapFault e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 优惠码查询
	 * 
	 * @param tel
	 */

	@SuppressWarnings("unchecked")
	public static List<youhuima_list_info> Youhui_chaxun(String tel) {
		// Lists the coupon codes held by tel through youhuilist. It returns null when there is no
		// response.
		List<youhuima_list_info> youhuima_infos = null;
		final String METHOD_NAME = "youhuilist";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject mSoapObject = (SoapObject) envelope.getResponse();

				// Dumps the raw response to standard output before it is parsed.
				System.out.println("看一下数组的返回值------------" + mSoapObject);
				youhuima_infos = new ArrayList();

				// Five slots per coupon are read into Kahao, Leibie, Mianzhi, Daoqi_shijian and
				// Qudao. Ten properties give two coupons, at i = 0 and i = 5.
				for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 5) {
					youhuima_list_info youhuima_list_info = new youhuima_list_info();

					youhuima_list_info.setKahao(mSoapObject.getProperty(i)
							.toString());
					youhuima_list_info.setLeibie(mSoapObject
							.getProperty(i + 1).toString());
					youhuima_list_info.setMianzhi(mSoapObject.getProperty(i + 2)
							.toString());
					youhuima_list_info.setDaoqi_shijian(mSoapObject
							.getProperty(i + 3).toString());
					youhuima_list_info.setQudao(mSoapObject
							.getProperty(i + 4).toString());
					youhuima_infos.add(youhuima_list_info);

				}

				return youhuima_infos;

			}
		} catch (SoapFault e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 填加卡
	 * 
	 * @param tel
	 * @param num
	 */

	@SuppressWarnings("unchecked")
	public static List<Xin_info> Tianjia_ka(String tel, String num) {
		// Adds code num to the account tel through addyouhuima, and turns the reply into Xin_info
		// records instead of returning a status string.
		List<Xin_info> xin_infos = null;
		final String METHOD_NAME = "addyouhuima";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("tel", tel);
		soapObject.addProperty("num", num);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject mSoapObject = (SoapObject) envelope.getResponse();

				xin_infos = new ArrayList();

				// Three slots per record are read into Mianzhi, Daoqi_time and Qudao. A reply of
				// three properties gives one record from i = 0.
				for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 3) {
					Xin_info xin_info = new Xin_info();

					xin_info.setMianzhi(mSoapObject.getProperty(i).toString());
					xin_info.setDaoqi_time(mSoapObject.getProperty(i + 1)
							.toString());
					xin_info.setQudao(mSoapObject.getProperty(i + 2).toString());

					xin_infos.add(xin_info);

				}

				return xin_infos;

			}
		} catch (SoapFault e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 渠道地区查询
	 * 
	 * @param tel
	 */
	public static String Qudao(String tel) {
		// Sends tel to the qudao operation and returns its reply text, or "" when there is no
		// reply or the call fails.
		String result = null;
		final String METHOD_NAME = "qudao";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				1000 * 3);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		// 给ws添加参数
		soapObject.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 判断用户是否进行认证
	 * 
	 * @param tel
	 */

	@SuppressWarnings("unchecked")
	public static List<Youyue_renzheng_info> Youyue_yanzheng(String tel) {
		// Queries youyueinfo for tel. Each property becomes one Youyue_renzheng_info whose Qunxian
		// holds that property's text.
		List<Youyue_renzheng_info> s_info = null;
		final String METHOD_NAME = "youyueinfo";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		soapObject.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject mSoapObject = (SoapObject) envelope.getResponse();

				s_info = new ArrayList();

				for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 1) {
					Youyue_renzheng_info youyue_renzheng_info = new Youyue_renzheng_info();
					youyue_renzheng_info.setQunxian(mSoapObject.getProperty(i)
							.toString());
					s_info.add(youyue_renzheng_info);
				}

				return s_info;

			}
		} catch (SoapFault e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 将要加入的地址通过webservice提交
	 * 
	 * @param addr
	 * @param tel
	 */
	public static String Add_dizhi(String addr, String tel) {
		// Submits address addr for the user tel to userdizhi_add. It sends no header and returns
		// the reply text, or "".
		String result = null;
		final String METHOD_NAME = "userdizhi_add";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				1000 * 3);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		// 给ws添加参数
		soapObject.addProperty("addr", addr);
		soapObject.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 将要加入的亲情号码通过webservice提交
	 * 
	 * @param qinqinghaoma
	 * @param tel
	 */
	public static String Add_qinqing(String qinqinghaoma, String tel) {
		// Submits the number qinqinghaoma for the user tel to userhaoma_add, in the same form as
		// Add_dizhi.
		String result = null;
		final String METHOD_NAME = "userhaoma_add";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				1000 * 3);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		// 给ws添加参数
		soapObject.addProperty("qinqinghaoma", qinqinghaoma);
		soapObject.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 加载活动信息
	 */

	@SuppressWarnings("unchecked")
	public static List<Xinxi_huodong> Xinxi_huodong() {
		// Loads activity entries from xinxiinfo. It sends no parameters, only the empty operation
		// element.
		List<Xinxi_huodong> xinxi_huodong = null;

		final String METHOD_NAME = "xinxiinfo";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;
		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL);
		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		try {
			if (envelope.getResponse() != null) {
				SoapObject mSoapObject = (SoapObject) envelope.getResponse();

				xinxi_huodong = new ArrayList();

				// Entries come in pairs: the first slot fills Biaoti and the second fills Lianjie.
				// Four properties give two entries, at i = 0 and i = 2.
				for (int i = 0; i < mSoapObject.getPropertyCount() - 1; i = i + 2) {
					Xinxi_huodong xinxi = new Xinxi_huodong();

					xinxi.setBiaoti(mSoapObject.getProperty(i).toString());
					xinxi.setLianjie(mSoapObject.getProperty(i + 1).toString());

					xinxi_huodong.add(xinxi);

				}

				return xinxi_huodong;

			}
		} catch (SoapFault e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 找回密码
	 * 
	 * @param tel
	 */
	public static String Zhaohui_mima(String tel) {
		// Asks zhaohuimima to handle a password reset for tel, and returns the reply text, or ""
		// when the call fails.
		String result = null;
		final String METHOD_NAME = "zhaohuimima";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				1000 * 3);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		// 给ws添加参数
		soapObject.addProperty("tel", tel);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * 修改密码 webservice接口
	 * 
	 * @param userName
	 *            用户手机号
	 * @param oldPwd
	 *            旧密码
	 * @param newPwd
	 *            新密码
	 * @return 修改状态
	 */
	public static String Mima_xiugai(String userName, String oldPwd,
			String newPwd) {
		// Changes a password through userupdatepwd. userName is sent under "tel", and the old and
		// new passwords under "oldpwd" and "pwd".
		String result = null;
		final String METHOD_NAME = "userupdatepwd";
		final String WebservicService_ACTION = NAMESPACE + METHOD_NAME;

		MyAndroidHttpTransport ht = new MyAndroidHttpTransport(WebServiceURL,
				1000 * 3);

		ht.debug = true;
		// 使用SoapObject对象封装你想要调用Web Service的对象及其参数，命名空间命令空间，和
		// SOAP协议信封封装体中调用的方法名(WebService主方法名)
		SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);

		// 给ws添加参数
		soapObject.addProperty("tel", userName);
		soapObject.addProperty("oldpwd", oldPwd);
		soapObject.addProperty("pwd", newPwd);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.bodyOut = soapObject;
		envelope.dotNet = true;
		try {
			// 调用ws
			ht.call(WebservicService_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Object object = envelope.getResponse();
				result = object.toString();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result == null ? "" : result.toString();

	}

	/**
	 * @param Citys
	 *            城市
	 * @return 该城市的价格信息
	 */
	public static JiageInfo Fuwu_jiage(String Citys) {
		// Gets price data for a city by posting the form field "chengshi" to the service URL with
		// "/chengshi_info" appended, which calls the operation by path instead of through SOAP.
		String uriAPI = WebServiceURL + "/chengshi_info";
		HttpPost httpRequest = new HttpPost(uriAPI);

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("chengshi", Citys));

		// A new DefaultHttpClient is created for each call, and the finally block shuts down its
		// connection manager, so no connection outlives the call.
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			// The form is encoded as UTF-8 so that Chinese city names arrive intact.
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			// 发出HTTP request
			HttpResponse httpResponse = client.execute(httpRequest);

			// 若状态码为200 ok
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity(), "UTF-8");
				Gson gson = new Gson();
				// Gson maps the JSON body onto JiageInfo by field name; fields that are missing
				// from the body stay at their defaults.
				JiageInfo jiageinfo = gson.fromJson(strResult, JiageInfo.class);
				return jiageinfo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return null;
	}
	
	/**
	 * @return 查询所有服务城市
	 */
	public static List<SortModel> City_liebiao() {
		// Fetches all service cities by posting an empty form to "/returnchengshi", then builds
		// SortModel entries grouped by first letter.
		String uriAPI = WebServiceURL + "/returnchengshi";
		HttpPost httpRequest = new HttpPost(uriAPI);

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		DefaultHttpClient client = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

			// 发出HTTP request
			HttpResponse httpResponse = client.execute(httpRequest);

			// 若状态码为200 ok
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity(), "UTF-8");
				List<SortModel> models = null;
				try {
					// The body must be a JSON array of objects that each have a "chengshi" string.
					// A missing key or a non-array body throws JSONException, which is caught
					// below, so the method returns null.
					JSONArray jsonArray = new JSONArray(strResult);
					models = new ArrayList<SortModel>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						SortModel sortModel = new SortModel();
						sortModel.setName(jsonObject.getString("chengshi"));

						// The first letter of the pinyin from CharacterParser is uppercased and
						// becomes the sort letter; for example, pinyin starting with "b" gives
						// "B".
						String pinyin = CharacterParser.getInstance()
								.getSelling(jsonObject.getString("chengshi"));
						String sortString = pinyin.substring(0, 1)
								.toUpperCase();
						// Any first character outside A to Z, such as a digit, is filed under "#",
						// so every city still gets a section.
						if (sortString.matches("[A-Z]")) {
							sortModel.setSortLetters(sortString.toUpperCase());
						} else {
							sortModel.setSortLetters("#");
						}
						models.add(sortModel);
					}

					return models;

				} catch (JSONException e) {

					e.printStackTrace();
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The connection manager is shut down whether parsing succeeded or not, because the
			// finally block runs even after the return inside the try.
			client.getConnectionManager().shutdown();
		}

		return null;
	}
}
