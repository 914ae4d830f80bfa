/*
 * Drives the login screen: a successful login with "remember password" hands the phone to the home
 * screen and fills the fields back on the next start. Missing fields, an unknown phone and a wrong
 * password are each refused with their own toast, and none of them opens another screen.
 */
package com.example.new_daijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;

public class LoginTest extends JobTest {

	// Login with "remember password" hands the phone to home; the next start fills the fields back.
	@Test
	public void loginRemembersPasswordAndOpensHome() throws Exception {
		Login_Activity login = start(Login_Activity.class);
		type(login, R.id.shouji_id, "13800000000");
		type(login, R.id.mima_id, "123456");
		((CheckBox) login.findViewById(R.id.rememberPwd)).setChecked(true);
		click(login, R.id.dengli);
		Intent home = nextStarted(login);
		assertEquals(Zhao_daijiaActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("13800000000", home.getStringExtra("username"));
		// The success toast is waited for after the next screen has been captured.
		waitToast("登录成功!");
		// A new instance must read back the saved phone, password and checkbox.
		Login_Activity again = start(Login_Activity.class);
		assertEquals("13800000000", text(again, R.id.shouji_id));
		assertEquals("123456", text(again, R.id.mima_id));
		assertTrue(((CheckBox) again.findViewById(R.id.rememberPwd)).isChecked());
	}

	// Rules: empty fields, unregistered phone ("off") and wrong password are refused.
	@Test
	public void refusedLogins() throws Exception {
		Login_Activity login = start(Login_Activity.class);
		type(login, R.id.shouji_id, "13800000000");
		// Only the phone is typed, so the empty password alone triggers the refusal.
		click(login, R.id.dengli);
		waitToast("用户名或密码不能为空");
		type(login, R.id.shouji_id, "13911112222");
		type(login, R.id.mima_id, "123456");
		click(login, R.id.dengli);
		waitToast("该账号尚未注册！");
		type(login, R.id.shouji_id, "13800000000");
		type(login, R.id.mima_id, "654321");
		click(login, R.id.dengli);
		waitToast("用户名或密码错误！");
		// None of the three refused attempts started another screen.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/**
	 * Reads through the decor view so that the base class's text(View, int) can be reused with a
	 * screen.
	 */
	private String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}
}
