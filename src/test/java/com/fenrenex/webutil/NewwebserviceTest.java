/*
 * Runs the JSON calls of Newwebservice and the multi-person calls against the backend, with
 * /driver/... posts playing the driver between passenger calls, and checks the WeChat SDK's
 * refresh broadcast under Robolectric. Each test is one running story: accept, go, start and end
 * move the order's state, so every assertion depends on the steps before it and fees are checked
 * only after end.
 */
package com.fenrenex.webutil;

import static com.fenrenex.webutil.Newwebservice.*;
import static com.fenrenex.webutil.WebserviceTest.col;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.example.new_daijia.JobTest;
import com.fenrenex.entity.*;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The JSON calls of Newwebservice, the multi-person calls of both clients, AppRegister. */
public class NewwebserviceTest extends JobTest {
	static final String TEL = "13800000000", JD = "123.44", WD = "41.80";

	@Test // Newwebservice order calls: status, fee details from the km and minutes sent, history, payment way, cancel
	public void orderCalls() throws Exception {
		assertEquals("024-88880001,0411-88880002", col(tellist("辽宁省").getList(), Telinfo::getGtel));
		String no = Webservice.Dingdan_(TEL, "和平区中华路", "0", JD, WD, "0", "YH30001");
		post("/driver/accept", "dingdanhao", no, "sid", "101");
		post("/driver/go", "dingdanhao", no);
		Mydingdaninfo m = mydingdan(TEL, no);
		assertEquals(no + ",王建国,2,师傅正赶来", m.getBianhao() + "," + m.getSname() + "," + m.getD_state() + "," + m.getS_stat());
		// Before start and end, dingdanmingxi gives isBack false, so fee details exist only after
		// the trip ends.
		assertFalse(dingdanmingxi(no).isBack());
		post("/driver/start", "dingdanhao", no, "shijian", DAY);
		post("/driver/end", "dingdanhao", no, "gongli", "17", "dengdai", "45", "mudidi", "皇姑区");
		Dingdanmingxi x = dingdanmingxi(no);
		// The order was booked with YH30001: 17 km is 7 over 10, two blocks give 40; 45 min gives
		// one block of 10; 28 + 40 + 10 = 78, less the coupon's 5 is 73.
		assertEquals("28,17,40,45,10,73", x.getQibujia() + "," + x.getLicheng() + "," + x.getLichengjia() + ","
				+ x.getWaitemintes() + "," + x.getWaitemoney() + "," + x.getAllmoney());
		Dengdaizhifuinfo z = dengdaizhifu(no);
		// The mileage fee 68.0 is 28 plus 40, and yue 50.0 is the same balance that Zhangyu_yue
		// gives in WebserviceTest.money.
		assertEquals("68.0,17.0,10.0,45.0,73.0,50.0", z.getLichengfei() + "," + z.getGonglishu() + "," + z.getDenghoufei() + ","
				+ z.getFenzhongshu() + "," + z.getShoufei() + "," + z.getYue());
		xingqinginfo q = getlishidingdanxiangqing(no);
		assertEquals("和平区中华路,皇姑区,17,45,68", q.getJiecheaddress() + "," + q.getMudeaddress() + "," + q.getG_lishu() + ","
				+ q.getFenzhonghou() + "," + q.getDaijiafei());
		List<Lishi_dingdan_info> h = getlishidingdan(TEL);
		assertEquals(no + ",17,73,0,0", col(h, Lishi_dingdan_info::getD_bianhao) + "," + h.get(0).getG_lishu() + ","
				+ h.get(0).getShishou() + "," + h.get(0).getIspingjia() + "," + h.get(0).getIszhifu());
		assertEquals("off", dengdaitongzhi(no).getMessage());
		post("/driver/pay", "dingdanhao", no, "fangshi", "online");
		assertEquals("ok", dengdaitongzhi(no).getMessage());
		String two = Webservice.Dingdan_("13900000009", "沈河区", "0", JD, WD, "0", "");
		// Cancelling succeeds once and leaves d_state 10; the same call on the cancelled order is
		// refused.
		assertTrue(quxiaodingdan(two, "不需要了").isBack());
		assertEquals("10,已取消", mydingdan("13900000009", two).getD_state() + "," + mydingdan("13900000009", two).getS_stat());
		assertFalse(quxiaodingdan(two, "不需要了").isBack());
	}

	@Test // multi-person: SOAP booking and driver rows, JSON booking, choose a driver, keep waiting, give up
	public void multiPerson() throws Exception {
		Aplication.renshus.put("renshu", "3");
		Ding_dan_info d = Webservice.Duoren_yuyue(TEL, "和平区", "10", JD, WD, "3").get(0);
		// The group number is dingdan_1 without "-1"; the other persons' orders are that number
		// with -2 and -3.
		String g = d.getDingdan_1().replace("-1", "");
		assertEquals(g + "-2," + g + "-3", d.getDingdan_2() + "," + d.getDingdan_3());
		post("/driver/accept", "dingdanhao", d.getDingdan_2(), "sid", "102");
		List<Duoren_siji_xingxi_info> rows = Webservice.Duoren_sijixiangqing(g);
		// Only the accepted -2 row has a driver; the other names print as empty strings, not
		// "null", since col uses String.valueOf.
		assertEquals(",李海,", col(rows, Duoren_siji_xingxi_info::getS_name));
		assertEquals("待接单,已接单,待接单", col(rows, Duoren_siji_xingxi_info::getS_zhaungtai));
		assertEquals("102", rows.get(1).getS_id());
		String g2 = Newwebservice.Duorenyuyuedingdan("13900000009", "2", "沈河区", "0", JD, WD);
		assertEquals(g2 + "-1," + g2 + "-2", col(Duorenyuyue(g2).getList(), Manypeopleinfo::getDbianhao));
		post("/driver/accept", "dingdanhao", g2 + "-1", "sid", "103");
		// sjdaijia succeeds only with 13840000103, driver 103's phone in WebserviceTest.drivers,
		// who accepted g2-1.
		assertFalse(sjdaijia("13840000101", g2 + "-1").isBack());
		assertTrue(sjdaijia("13840000103", g2 + "-1").isBack());
		// After fangqiyuyue the accepted person keeps 赵明 with ischoice 1, the other gets d_state
		// 12 and a null name, and chongxinyuyue is then refused.
		assertTrue(chongxinyuyue(g2).isBack());
		assertTrue(fangqiyuyue(g2).isBack());
		List<Manypeopleinfo> l = Duorenyuyue(g2).getList();
		assertEquals("赵明,null", col(l, Manypeopleinfo::getSname));
		assertEquals("1,12", l.get(0).getIschoice() + "," + l.get(1).getD_state());
		assertFalse(chongxinyuyue(g2).isBack());
	}

	@Test // AppRegister: WeChat's refresh broadcast registers the app, so its pay requests are answered
	public void appRegister() {
		Application app = RuntimeEnvironment.getApplication();
		IWXAPI api = WXAPIFactory.createWXAPI(app, null);
		PayReq req = new PayReq();
		req.appId = "YOUR_WECHAT_APP_ID";
		req.partnerId = req.prepayId = req.nonceStr = req.timeStamp = req.packageValue = req.sign = "1";
		api.sendReq(req);
		assertEquals(-1, shadowOf(app).getNextStartedActivity().getIntExtra("_wxapi_baseresp_errcode", 0));
		app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		// Robolectric runs the receiver only when the main looper is idled, so without this the
		// second request would still see the unregistered state.
		shadowOf(Looper.getMainLooper()).idle();
		api.sendReq(req);
		// getIntExtra's default 0 would mean no code at all; the change from -1 to -2 is what
		// shows the registration took effect.
		assertEquals(-2, shadowOf(app).getNextStartedActivity().getIntExtra("_wxapi_baseresp_errcode", 0));
	}
}
