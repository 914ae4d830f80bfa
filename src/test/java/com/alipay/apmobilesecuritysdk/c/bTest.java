/*
 * Checks the log upload against a temporary directory of log files named by day, with a sender
 * lambda that records every message it is handed. The test runs several uploads in a row and,
 * after each one, compares the messages recorded so far with the files left in the directory.
 * Today's file, named with the same yyyyMMdd pattern, is expected to be kept and never sent. A
 * sender that returns false shows what happens when an upload fails.
 */
package com.alipay.apmobilesecuritysdk.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The log upload of com.alipay.apmobilesecuritysdk.c.b. */
@RunWith(RobolectricTestRunner.class)
public class bTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes each named file with the body "log " plus its name, then returns the whole listing.
	 * With no names it only lists. The listing is sorted because File.list gives no order.
	 */
	static String[] logs(File dir, String... names) throws Exception {
		for (String n : names) Files.write(new File(dir, n).toPath(), ("log " + n).getBytes());
		String[] l = dir.list();
		Arrays.sort(l);
		return l;
	}

	@Test // newest finished log uploaded, older ones deleted, today's kept and not sent; a failed upload keeps the sent log
	public void uploadsNewestFinishedLogDeletesOlder() throws Exception {
		File dir = tmp.newFolder();
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log";
		List<String> sent = new ArrayList<String>();
		// Three older dated logs and today's log are written. The test expects only the newest
		// older one to be sent, wrapped as an "id" message whose error field is that file's body.
		logs(dir, "20240101.log", "20240102.log", "20240103.log", today);
		new b(dir.getPath(), l -> sent.add(l)).a();
		assertEquals(Arrays.asList("{\"type\":\"id\",\"error\":\"log 20240103.log\"}"), sent);
		assertArrayEquals(new String[] { today }, logs(dir));
		// A run that finds only today's file sends nothing, so the count stays at one.
		new b(dir.getPath(), l -> sent.add(l)).a();
		assertEquals(1, sent.size());
		logs(dir, "20240104.log", "20240105.log");
		// The sender records the message but returns false, which reports a failed upload. The
		// newest file must then stay on disk while the older new file is still deleted.
		new b(dir.getPath(), l -> sent.add(l) && false).a();
		assertEquals("{\"type\":\"id\",\"error\":\"log 20240105.log\"}", sent.get(1));
		assertArrayEquals(new String[] { "20240105.log", today }, logs(dir));
		// Once today's file is removed, the last run must leave the directory empty. The newest
		// file is sent, and the file kept from the failed run is deleted as older.
		new File(dir, today).delete();
		logs(dir, "20240106.log");
		new b(dir.getPath(), l -> sent.add(l)).a();
		assertEquals("{\"type\":\"id\",\"error\":\"log 20240106.log\"}", sent.get(2));
		assertEquals(0, dir.list().length);
	}
}
