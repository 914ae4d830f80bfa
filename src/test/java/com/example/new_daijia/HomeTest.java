/*
 * Checks the launcher: a phone number passed in its intent goes into the shared Aplication.dianhua
 * map, and its buttons open their screens. Screens that need a phone open the login screen when
 * none is stored.
 */
package com.example.new_daijia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fenrenex.webutil.Aplication;

import org.junit.Test;

/** The launcher keeps the logged-in phone and opens the top-level screens. */
public class HomeTest extends JobTest {

	@Test
	public void launcherKeepsPhoneAndOpensScreens() throws Exception {
		// The "username" extra is copied into Aplication.dianhua on start.
		Zhao_daijiaActivity home = start(Zhao_daijiaActivity.class,
				new Intent().putExtra("username", "13900000001"));
		assertEquals("13900000001", Aplication.dianhua.get("username"));
		click(home, R.id.jiage_id);
		assertEquals(Fuwu_jiage_Activty.class.getName(), nextStarted(home).getComponent().getClassName());
	}

	@Test
	public void screensNeedingAPhoneOpenLoginFirst() throws Exception {
		// setUp cleared dianhua and this intent has no phone, so opening history must go to
		// Login_Activity.
		Zhao_daijiaActivity home = start(Zhao_daijiaActivity.class);
		click(home, R.id.lishi_dingdan);
		assertEquals(Login_Activity.class.getName(), nextStarted(home).getComponent().getClassName());
	}
}
