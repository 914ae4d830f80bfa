/*
 * Checks the settings screen against the backend and the bundled assets. It saves a common address
 * and reads it back on a fresh screen. It runs the version check through to downloading an update
 * and asking to install it. It checks that the other page and the terms page load the bundled
 * 1.html.
 */
package com.example.new_daijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;

import java.io.File;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends JobTest {

	// A common address picked in settings is saved to the backend and shown on the next visit.
	@Test
	public void commonAddressSaved() throws Exception {
		Aplication.dianhua.put("username", "13800000000");
		final Shezhi_Activity shezhi = start(Shezhi_Activity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text(shezhi, R.id.xiugai).equals("修改");
			}
		});
		click(shezhi, R.id.xiugai);
		Intent pick = nextStarted(shezhi);
		assertEquals(NewJianshuoActivity.class.getName(), pick.getComponent().getClassName());
		// The picker's answer is handed back with the address under the a extra, without the
		// picker being started.
		shadowOf(shezhi).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("a", "沈阳市沈河区青年大街1号"));
		// A second click on the same control now saves the address.
		click(shezhi, R.id.xiugai);
		waitToast("保存成功!");
		// A fresh screen must load the saved address from the backend, which shows it was stored
		// and not only kept on the first screen.
		final Shezhi_Activity again = start(Shezhi_Activity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text(again, R.id.gongli).equals("沈阳市沈河区青年大街1号");
			}
		});
	}

	// The version check offers the update since the app (1.0) is older than the backend's (2.1), not when as new;
	// 下载 fetches the package and asks to install it.
	@Test
	public void versionCheckOffersUpdate() throws Exception {
		Shezhi_Activity shezhi = start(Shezhi_Activity.class);
		// The shown version is 1.0, older than the backend's 2.1, which is why the offer appears.
		assertEquals("1.0", text(shezhi, R.id.banbenid));
		click(shezhi, R.id.shengji);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		assertEquals("有最新的软件包,是否下载更新?", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = nextStarted(shezhi);
		// The install intent opens the downloaded file as an Android package.
		assertEquals(Intent.ACTION_VIEW + "|application/vnd.android.package-archive", install.getAction() + "|" + install.getType());
		// A non-empty file shows the download was written before the install was asked for.
		assertTrue(new File(install.getData().getPath()).length() > 0);
		// Asking with 2.1 itself answers no, so a version as new as the backend's gets no offer.
		assertEquals("no", Webservice.Gengxin("2.1"));
	}

	// The other page and the terms page (from register) load the bundled 1.html.
	@Test
	public void otherPagesLoadTerms() throws Exception {
		String page = "file:///android_asset/1.html";
		Activity qita = start(Qita_Activity.class);
		assertEquals(page, shadowOf((WebView) qita.findViewById(R.id.wenben_leirong)).getLastLoadedUrl());
		Zhuce_Activity zhuce = start(Zhuce_Activity.class);
		click(zhuce, R.id.tiaokuan_id);
		Activity tiaokuan = start(Qita_fuwutiaokuan_Activity.class, nextStarted(zhuce));
		assertEquals(page, shadowOf((WebView) tiaokuan.findViewById(R.id.wenben_leirong)).getLastLoadedUrl());
		// The \A delimiter matches only at the start of input, so next() reads the whole asset at
		// once to check that it holds the terms text.
		assertTrue(new Scanner(qita.getAssets().open("1.html"), "UTF-8").useDelimiter("\\A").next().contains("服务条款"));
	}

	private String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}
}
