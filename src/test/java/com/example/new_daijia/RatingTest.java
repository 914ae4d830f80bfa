/*
 * Rates an ended order through the rating screen and checks the driver's comments and the dialog
 * that follows. A rating the backend answers true opens a dialog that offers share or home. The
 * other tests run the background task on the calling thread and drain the main looper, so a
 * missing dialog means none was opened, not that the check came too early.
 */
package com.example.new_daijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.fenrenex.entity.Siji_pinglun_info;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Rating a finished order, then share or home. */
public class RatingTest extends OrderJobTest {

	@Test // a rating answered "true" reaches the driver and offers share (Android's chooser) or home
	public void ratingThenShareOrHome() throws Exception {
		Aplication.Ding_danhao.put("list", ended("", "16", "45"));
		Jiesu_pingjia_Activity r = start(Jiesu_pingjia_Activity.class);
		// The lowest star choice; the driver's comment list then records the text with 1 star.
		click(r, R.id.cha_id);
		type(r, R.id.wenben_id, "来得太慢");
		click(r, R.id.tijiao_id);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		// The newest comment for driver 101 is the last one in the list.
		List<Siji_pinglun_info> c = Webservice.Siji_pinglun(101);
		assertEquals("来得太慢 1", c.get(c.size() - 1).getNeirong() + " " + c.get(c.size() - 1).getXingji());
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.fanhui).performClick();
		Fenxiang_Activty f = start(Fenxiang_Activty.class, nextStarted(r));
		click(f, R.id.fenxiang_id);
		assertEquals(Intent.ACTION_CHOOSER, nextStarted(f).getAction());
		d.findViewById(R.id.quxiao_id).performClick();
		assertEquals(Zhao_daijiaActivity.class.getName(), nextStarted(r).getComponent().getClassName());
	}

	@Test // rule: only "true" opens the dialog; an order already rated is answered otherwise
	public void secondRatingOpensNothing() throws Exception {
		String no = ended("", "16", "45");
		Aplication.Ding_danhao.put("list", no);
		// The order is rated once here, so the screen's own submit is the second rating.
		assertEquals("true", Webservice.Kehu_pingjia(no, "满意", 4));
		// Running tasks inline and then idling the looper lets the submit finish before the check.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		click(start(Jiesu_pingjia_Activity.class), R.id.tijiao_id);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test // rule: a rating answered after the user has left opens no dialog on the closed screen
	public void leftBeforeAnswer() throws Exception {
		Aplication.Ding_danhao.put("list", ended("", "16", "45"));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Jiesu_pingjia_Activity r = start(Jiesu_pingjia_Activity.class);
		click(r, R.id.tijiao_id);
		// The screen is closed before the looper is idled, so the answer is handled only after the
		// user has left.
		click(r, R.id.fanhui_id);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
	}
}
