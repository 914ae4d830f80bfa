/*
 * Calls the SOAP and form methods of Webservice in groups against the backend, with post() from
 * JobTest playing the drivers' app and the SMS gateway. Each test is one sequence whose later
 * answers depend on earlier calls (a password changed, an order accepted, a card added), so its
 * steps can't be reordered freely. Answers are compared as strings, with lists flattened by col.
 */
package com.fenrenex.webutil;

import static com.fenrenex.webutil.Webservice.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.new_daijia.JobTest;
import com.fenrenex.entity.*;

import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;

/** The SOAP and form calls of Webservice against the backend replacement, one test per group. */
public class WebserviceTest extends JobTest {
	static final String TEL = "13800000000", JD = "123.44", WD = "41.80";

	/**
	 * Maps each element and joins the results with commas; String.valueOf prints a null as "null",
	 * and an empty list gives "".
	 */
	static <T> String col(List<T> l, Function<T, Object> f) {
		return l.stream().map(f).map(String::valueOf).collect(Collectors.joining(","));
	}

	/**
	 * The answer of /driver/sms is what the tests then use as the SMS code or as the new password.
	 */
	static String sms(String tel) throws Exception {
		return post("/driver/sms", "tel", tel);
	}

	@Test // users: login, SMS code, register, lost and changed password, profile, family number, 优约 card, channel
	public void users() throws Exception {
		assertEquals("ok", kehu_denglu(TEL, "123456"));
		assertEquals("error", kehu_denglu(TEL, "1"));
		// An unregistered phone answers "off", apart from "error" for a wrong password.
		assertEquals("off", kehu_denglu("13900000009", "pw"));
		assertEquals("ok", Yanzheng("13900000009"));
		String code = sms("13900000009");
		// An appended digit makes the code wrong, so "no" is checked before the right code gives
		// "ok".
		assertEquals("no", Yanzheng("13900000009", code + "9"));
		assertEquals("ok", Yanzheng("13900000009", code));
		assertEquals("ok", Zhuce("13900000009", "pw9", code));
		assertEquals("ok", kehu_denglu("13900000009", "pw9"));
		assertEquals("cunzai", Zhuce("13900000009", "pw9", code));
		assertEquals("ok", Zhaohui_mima(TEL));
		// After Zhaohui_mima the SMS text is the password, so the old 123456 fails in Mima_xiugai
		// and only pw works.
		String pw = sms(TEL);
		assertEquals("error", Mima_xiugai(TEL, "123456", "x"));
		assertEquals("ok", Mima_xiugai(TEL, pw, "654321"));
		assertEquals("ok", kehu_denglu(TEL, "654321"));
		assertEquals("ok", Ziliao_xiugai(TEL, "李四", "皇姑区", "辽A12345", "轿车", "13700000000", 7));
		assertEquals("ok", Add_dizhi("沈河区青年大街", TEL));
		assertEquals("ok", Add_qinqing("13600000000", TEL));
		assertEquals("ok", Youyue_renzheng("YY8001", "8001", TEL));
		// A 优约 card binds to one phone only; a second phone gets "used".
		assertEquals("used", Youyue_renzheng("YY8001", "8001", "13900000009"));
		List<My_ziliao_info> me = My_ziliao(TEL);
		assertEquals(1, me.size());
		// k_id 7 is the last argument given to Ziliao_xiugai above.
		assertEquals("李四|沈河区青年大街|辽A12345|13600000000|7|YY8001", me.get(0).getName() + "|" + me.get(0).getChangyong_dizhi()
				+ "|" + me.get(0).getChepai_haoma() + "|" + me.get(0).getQin_qing_hao() + "|" + me.get(0).getK_id() + "|" + me.get(0).getYouyue());
		assertEquals("免费代驾1次,等候费减免", col(Youyue_yanzheng(TEL), Youyue_renzheng_info::getQunxian));
		assertEquals(0, Youyue_yanzheng("13900000009").size());
		assertEquals("沈阳", Qudao(TEL));
		assertEquals("", Qudao("13900000009"));
	}

	@Test // drivers: free drivers sorted by distance from the position sent, details, position
	public void drivers() throws Exception {
		List<Zhao_siji_info> near = zhaodaijia(JD, WD);
		// Sorted by distance from JD, WD; 102 and 101 tie at 0.9 and keep this order.
		assertEquals("102,101,103,104", col(near, Zhao_siji_info::getSiji_Id));
		assertEquals("0.9,0.9,3.2,3.9", col(near, Zhao_siji_info::getSiji_juli));
		assertEquals("李海,4,121", near.get(0).getSiji_name() + "," + near.get(0).getSiji_xingji() + "," + near.get(0).getCishu());
		List<Siji_zuobiao_info> pos = Siji_zuobiao(JD, WD);
		assertEquals("102,101,103,104", col(pos, Siji_zuobiao_info::getSj_id));
		assertEquals(123.4502, pos.get(0).getSj_jingdu(), 1e-9);
		Siji_xiangqing_info d = Siji_xiangqing(103, JD, WD).get(0);
		assertEquals("赵明,4,3.2,13840000103", d.getSj_name() + "," + d.getSj_xingji() + "," + d.getSj_juli() + "," + d.getSj_dianhua());
		// Driver 104 reports the query point itself, so it moves from last to first and Siji_zb
		// shows the posted latitude 41.8.
		assertEquals("ok", post("/driver/pos", "sid", "104", "jingdu", "123.44", "weidu", "41.8"));
		List<Siji_kehu_zuobiao_info> zb = Siji_zb(104, JD, WD);
		assertEquals(1, zb.size());
		assertEquals(41.8, zb.get(0).getWeidu(), 1e-9);
		assertEquals("104,102,101,103", col(zhaodaijia(JD, WD), Zhao_siji_info::getSiji_Id));
	}

	@Test // one-person and one-to-one orders: book, driver accepts, talk, steps, fee, rating, cancel
	public void orders() throws Exception {
		String no = Dingdan_(TEL, "和平区中华路", "0", JD, WD, "0", "");
		assertTrue(no.startsWith("D"));
		// A second booking while the first is open returns an empty order number.
		assertEquals("", Dingdan_(TEL, "和平区中华路", "0", JD, WD, "0", ""));
		assertEquals("yes", puanduan_dangqian(TEL));
		dingdan_liebiao_info row = Dingdan_liebiao(TEL).get(0);
		assertEquals(no + ",和平区中华路,暂无,0", row.getD_bianhao() + "," + row.getJieche_didian() + "," + row.getSiji_id() + "," + row.getD_state());
		assertEquals("no", Yi_dui_yi(no));
		assertEquals("no", tijiao_dianhua(TEL));
		// Yi_dui_yi and tijiao_dianhua turn from "no" to "yes" only once a driver accepts.
		assertEquals("ok", post("/driver/accept", "dingdanhao", no, "sid", "101"));
		assertEquals("yes", Yi_dui_yi(no));
		assertEquals("yes", tijiao_dianhua(TEL));
		assertEquals("101,王建国", Siji_id(no).get(0).getId_1() + "," + Siji_id(no).get(0).getName());
		Siji_dangqian_info now = Dangqian_dingdan(no, JD, WD).get(0);
		assertEquals("101,0.9," + no, now.getId() + "," + now.getSj_juli() + "," + now.getDingdan_hao());
		assertEquals("ok", kehu_xiaoxi(TEL, "在门口"));
		// Without txt /driver/talk returns the passenger's messages; with txt it sends the
		// driver's, which Liaotian_xin_xi gives for "0" but not for "1".
		assertEquals("在门口", post("/driver/talk", "dingdanhao", no));
		assertEquals("ok", post("/driver/talk", "dingdanhao", no, "txt", "马上到"));
		assertEquals("马上到", Liaotian_xin_xi(no, "0"));
		assertEquals("", Liaotian_xin_xi(no, "1"));
		for (String a : new String[] { "go", "arrive", "start" }) post("/driver/" + a, "dingdanhao", no, "shijian", DAY);
		assertEquals("已接单,前往客户处,到达预约地点,代驾出发", col(Siji_state(no), Dingdan_zhuangtai_info::getState));
		// Once the trip has started the passenger can no longer cancel.
		assertEquals("no", Dingdan_quxiao(no));
		assertEquals("ok", post("/driver/end", "dingdanhao", no, "gongli", "17", "dengdai", "45"));
		Kehu_pingjia_info fee = Dangqian_dingdan(no).get(0);
		// No coupon here: 17 km adds 40 and 45 min adds 10 to 28, so cash is 78 and the mileage
		// fee 68.
		assertEquals("暂无,78,68,17,10,45", fee.getChepai() + "," + fee.getXianjing() + "," + fee.getLicheng_fei() + ","
				+ fee.getDaijia_licheng() + "," + fee.getDengshi_fei() + "," + fee.getDenghou_shi());
		assertEquals("true", Kehu_pingjia(no, "很好", 4));
		// A second rating of the same order is refused; the first one shows last in driver 101's
		// comments.
		assertEquals("false", Kehu_pingjia(no, "很好", 4));
		assertEquals("非常满意,满意,很好", col(Siji_pinglun(101), Siji_pinglun_info::getNeirong));
		String one = Siji_yi_dui_yi("13900000009", "沈河区", "10", JD, WD, 103, "0", "");
		// The one-to-one order to driver 103 refuses driver 102 with "state"; it cancels once, and
		// the phone then has no current order.
		assertEquals("state", post("/driver/accept", "dingdanhao", one, "sid", "102"));
		assertEquals("ok", Dingdan_quxiao(one));
		assertEquals("no", Dingdan_quxiao(one));
		assertEquals("no", puanduan_dangqian("13900000009"));
	}

	@Test // money: balance, UnionPay recharge into the records, coupons, prices by city
	public void money() throws Exception {
		assertEquals("50", Zhangyu_yue(TEL));
		// Scanner.next takes the page's first token as tn; jine is in fen, so 1250 adds 12.5 and
		// the balance goes from 50 to 62.5 once notified.
		String tn = new Scanner(new URL("http://" + HOST + ":8987/appPostPage.aspx?zh=k&jine=1250&tel=" + TEL).openStream()).next();
		assertEquals("ok", post("/pay/notify", "tn", tn));
		assertEquals("62.5", Zhangyu_yue(TEL));
		List<zhanghu_yue_info> jilu = Xiaofei(TEL);
		assertEquals(1, jilu.size());
		assertTrue(jilu.get(0).getJilu().endsWith("银联充值12.5元"));
		assertEquals("YH30001", col(Youhui_chaxun(TEL), youhuima_list_info::getKahao));
		Xin_info ka = Tianjia_ka(TEL, "YH10002").get(0);
		assertEquals("20,2030-12-31,沈阳", ka.getMianzhi() + "," + ka.getDaoqi_time() + "," + ka.getQudao());
		// Adding the same card again returns no card, and the list then holds both numbers.
		assertEquals(0, Tianjia_ka(TEL, "YH10002").size());
		assertEquals("YH10002,YH30001", col(Youhui_chaxun(TEL), youhuima_list_info::getKahao));
		JiageInfo p = Fuwu_jiage("北京市");
		assertEquals("39,10,3", p.getQibujia() + "," + p.getBaohan_gongli() + "," + p.getList().size());
	}

	@Test // misc: news, version check, service cities with their index letters
	public void misc() throws Exception {
		assertEquals("新用户首单立减10元,春节期间代驾服务时间调整", col(Xinxi_huodong(), Xinxi_huodong::getBiaoti));
		assertEquals("ok", Gengxin("2.0.9"));
		assertEquals("no", Gengxin("2.1"));
		List<SortModel> cities = City_liebiao();
		assertEquals("北京,上海,广州,沈阳", col(cities, SortModel::getName));
		assertEquals("B,S,G,S", col(cities, SortModel::getSortLetters));
	}
}
