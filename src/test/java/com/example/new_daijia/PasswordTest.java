/*
 * Runs the password paths end to end against the backend: registering with an SMS code, replacing
 * a lost password with one sent by SMS, and changing it from settings. Each test fills the
 * screen's fields, clicks through and waits for the confirming toast. It then proves the result by
 * logging in through the login screen or the web service. The code and the sent password are read
 * back from the backend's /driver/sms endpoint.
 */
package com.example.new_daijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;

import org.junit.Test;

public class PasswordTest extends JobTest {

	// SMS code, register, then log in with the new account.
	@Test
	public void registerWithSmsCodeThenLogin() throws Exception {
		Zhuce_Activity zhuce = start(Zhuce_Activity.class);
		type(zhuce, R.id.shouji_id, "13900000009");
		click(zhuce, R.id.huoqu_yzm);
		waitToast("验证码已发送,请注意查收!");
		type(zhuce, R.id.yanzhengma_id, post("/driver/sms", "tel", "13900000009"));
		type(zhuce, R.id.mima_id, "abc123");
		click(zhuce, R.id.zhuce_id);
		waitToast("注册成功!");
		assertTrue(zhuce.isFinishing());
		Login_Activity login = start(Login_Activity.class);
		type(login, R.id.shouji_id, "13900000009");
		type(login, R.id.mima_id, "abc123");
		click(login, R.id.dengli);
		// Login passes the account on to the next screen as the username extra, which shows the
		// new password was accepted.
		assertEquals("13900000009", nextStarted(login).getStringExtra("username"));
	}

	// From login, a lost password is replaced by one sent by SMS, which then logs in.
	@Test
	public void lostPasswordSentBySms() throws Exception {
		Login_Activity login = start(Login_Activity.class);
		click(login, R.id.wangji);
		Zhaohui_mima_Activty zhaohui = start(Zhaohui_mima_Activty.class, nextStarted(login));
		type(zhaohui, R.id.shouji_id, "13800000000");
		click(zhaohui, R.id.queding_id);
		waitToast("新密码已通过短信发送,请注意查收!");
		// The new password is whatever /driver/sms last issued for this phone, so a successful
		// login shows the lost one was replaced.
		assertEquals("ok", Webservice.kehu_denglu("13800000000", post("/driver/sms", "tel", "13800000000")));
	}

	// Change password from settings; the old one no longer logs in.
	@Test
	public void changePasswordFromSettings() throws Exception {
		Aplication.dianhua.put("username", "13800000000");
		Shezhi_Activity shezhi = start(Shezhi_Activity.class);
		click(shezhi, R.id.queding_xiugai);
		Mima_xiugai_Activty xiugai = start(Mima_xiugai_Activty.class, nextStarted(shezhi));
		// 123456 is the demo user's password before the change. The final pair of checks shows the
		// new one works and the old one is refused.
		type(xiugai, R.id.jiu_mima, "123456");
		type(xiugai, R.id.xin_mima, "777888");
		type(xiugai, R.id.queren_mima, "777888");
		click(xiugai, R.id.queding_xiugai);
		waitToast("密码修改成功!");
		assertEquals("ok", Webservice.kehu_denglu("13800000000", "777888"));
		assertEquals("error", Webservice.kehu_denglu("13800000000", "123456"));
	}
}
