/*
 * Base for the screen tests. Before each test it starts the backend once per JVM, resets its data
 * and clears the static maps in Aplication. Without that clearing, one test's state would carry
 * into the next. The helpers drive screens under Robolectric. waitUntil is the central loop: it
 * idles the main looper until a condition holds, and nextStarted and waitToast are built on it.
 * The other helpers post driver actions straight to the backend and check that a screen's loop
 * threads end.
 */
package com.example.new_daijia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.DaijiaServer;

/**
 * Base of the job tests: the backend replacement runs on 127.0.0.1 (the surefire setting
 * daijia.host), its state is reset before each test, and screens are driven as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
	/** today 10:00, a departure in the day band (07:00~22:00) of the cities' start prices */
	protected static final String DAY = new SimpleDateFormat("yyyy-MM-dd 10:00:00").format(new Date());

	@Before
	public void startBackend() throws Exception {
		// startOnce keeps one server across tests, and reset restores its seed data for each test.
		DaijiaServer.startOnce();
		DaijiaServer.reset();
		for (Map<String, String> map : new Map[] { Aplication.dianhua, Aplication.huichuan,
				Aplication.panduan, Aplication.renshus, Aplication.dizhi, Aplication.jingdu,
				Aplication.weidu, Aplication.siji_id, Aplication.shijian_time,
				Aplication.Ding_danhao, Aplication.chengshi }) {
			// These maps are static, so values such as a stored phone would otherwise leak between
			// tests.
			map.clear();
		}
	}

	/** Starts a screen by its intent, through onCreate, onStart and onResume. */
	protected <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent());
	}

	/** Idles the main looper until the condition holds, while background tasks run. */
	protected void waitUntil(Callable<Boolean> condition) throws Exception {
		// The deadline is 10 s. The 20 ms sleep gives background threads time to finish network
		// work between idles.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs every task posted to the main looper, including results handed back from
			// background threads.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// The condition is checked at least once before this. The test fails only after the
			// deadline passes with the condition still false.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Waits for the next screen that the given one starts, and returns its intent. */
	protected Intent nextStarted(final Activity from) throws Exception {
		final Intent[] next = new Intent[1];
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity removes the intent it returns. A second call for the same
				// screen therefore waits for a newer start.
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** Waits for a toast with the given text. */
	protected void waitToast(final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	/** Wakes the screen's loop threads (BtnThread…) not in {@code before} from their sleep; each must then end. */
	protected static void assertLoopsEnd(Class<?> screen, Set<Thread> before) throws InterruptedException {
		int n = 0;
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			// A loop thread is recognised by a stack frame from the screen's nested BtnThread
			// class, counting only threads that did not exist before.
			if (!before.contains(e.getKey()) && Arrays.toString(e.getValue()).contains(screen.getName() + "$BtnThread")) {
				// The interrupt wakes the thread from its sleep. It then has two seconds to end.
				e.getKey().interrupt();
				e.getKey().join(2000);
				assertFalse(e.getKey().getName(), e.getKey().isAlive());
				n++;
			}
		}
		// At least one loop must have been found; otherwise the check proves nothing.
		assertTrue(n > 0);
	}

	/** Books from a booking screen with 其它时间 chosen and its picker cancelled; returns how long ago the order's pickup time is, in ms. */
	protected long bookWithPickerCancelled(Activity book) throws Exception {
		type(book, R.id.dangqian_id, "沈阳站");
		click(book, R.id.shijian);
		// Item 5 is 其它时间, and the picker that follows is cancelled with its negative button.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		click(book, R.id.queding_id);
		// Waiting for the next screen makes sure the order has been posted before the list is
		// read.
		nextStarted(book);
		// The first order listed for the fixed test phone is taken as the one just booked.
		String pickup = Webservice.Dingdan_liebiao("13800000000").get(0).getYuyue_time();
		// The result is a difference in ms: 0 up to a few seconds means the pickup was set to now.
		return System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pickup).getTime();
	}

	protected void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	protected void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	protected String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Posts a form to the backend as the drivers' app or a person at a shell would. */
	protected static String post(String path, String... pairs) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2) {
			if (body.length() > 0) {
				body.append('&');
			}
			// Pairs are name, value, name, value. Only values are URL-encoded, and an odd count
			// throws ArrayIndexOutOfBoundsException.
			body.append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
		}
		// Webservice.HOST is the same host the app itself calls.
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + Webservice.HOST + ":2011" + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = c.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		// The "\A" delimiter makes the whole body one token. An empty response returns "".
		Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
		return in.hasNext() ? in.next() : "";
	}
}
