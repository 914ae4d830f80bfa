/*
 * Runs an app self-update in three steps: checkUpdateInfo asks the user, showDownloadDialog opens
 * a horizontal progress dialog and starts a background thread, and that thread streams the package
 * into the app's files directory. The thread never touches views itself; it posts DOWN_UPDATE,
 * DOWN_OVER or DOWN_FAILED to a main-looper Handler, which moves the bar, launches the installer
 * or shows the failure toast. The fields progress and interceptFlag carry state between the two
 * threads, and the dialog's cancel button only sets interceptFlag, so the download stops at its
 * next buffer read.
 */
package cn.fenrenex.gengxin;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.fenrenex.webutil.Webservice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新: 提示有新版本, 下载安装包 (带进度), 下载完成后打开安装界面.
 */
public class UpdateManager {

	/** 安装包地址 */
	private static final String apkUrl = "http://" + Webservice.HOST + ":2011/daijia.apk";
	/** 安装包保存的文件名 (在应用的 files 目录里) */
	private static final String saveFileName = "daijia.apk";

	/**
	 * Message codes sent from the download thread to mHandler.
	 */
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_FAILED = 3;

	private Context mContext;
	private ProgressDialog downloadDialog;
	/**
	 * Percent done, 0 to 100, written by the download thread and read by mHandler on DOWN_UPDATE.
	 */
	private int progress;
	/** 用户取消下载 */
	private volatile boolean interceptFlag = false;

	/**
	 * Bound to the main looper, so the dialog and toast calls run on the UI thread whichever
	 * thread sends the message.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				downloadDialog.setProgress(progress);
				break;
			case DOWN_OVER:
				downloadDialog.dismiss();
				installApk();
				break;
			case DOWN_FAILED:
				downloadDialog.dismiss();
				Toast.makeText(mContext, "下载失败,请检查网络!", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/** 提示用户有新版本 */
	public void checkUpdateInfo() {
		new AlertDialog.Builder(mContext)
				.setTitle("软件版本更新")
				.setMessage("有最新的软件包,是否下载更新?")
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog();
					}
				})
				.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * Resets the flag and progress so a download started after a cancel begins at zero; the dialog
	 * must exist before the thread starts because mHandler uses downloadDialog on every message.
	 */
	private void showDownloadDialog() {
		interceptFlag = false;
		progress = 0;
		downloadDialog = new ProgressDialog(mContext);
		downloadDialog.setTitle("软件版本更新");
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setMax(100);
		// Back cannot close it, so the only way out during a download is the cancel button, which
		// also raises interceptFlag.
		downloadDialog.setCancelable(false);
		downloadDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						interceptFlag = true;
					}
				});
		downloadDialog.show();
		new Thread(mdownApkRunnable).start();
	}

	/** 后台线程下载安装包 */
	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			File apkFile = new File(mContext.getFilesDir(), saveFileName);
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(apkUrl).openConnection();
				conn.connect();
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					mHandler.sendEmptyMessage(DOWN_FAILED);
					return;
				}
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();
				FileOutputStream fos = new FileOutputStream(apkFile);
				try {
					int count = 0;
					byte[] buf = new byte[4096];
					int numread;
					// Stops on a cancel, at end of stream (read returns -1) or on a zero-length
					// read.
					while (!interceptFlag && (numread = is.read(buf)) > 0) {
						fos.write(buf, 0, numread);
						count += numread;
						// getContentLength is -1 when the server sends no length; the bar then
						// stays at 0 and only DOWN_OVER or DOWN_FAILED closes the dialog.
						if (length > 0) {
							// Multiplying as a long keeps large files from overflowing int:
							// 3,000,000 bytes of 6,000,000 gives 300,000,000 / 6,000,000 = 50.
							progress = (int) (count * 100L / length);
							mHandler.sendEmptyMessage(DOWN_UPDATE);
						}
					}
				} finally {
					fos.close();
					is.close();
				}
				if (interceptFlag) {
					// 取消了下载, 删掉不完整的文件
					apkFile.delete();
				} else {
					mHandler.sendEmptyMessage(DOWN_OVER);
				}
			} catch (IOException e) {
				e.printStackTrace();
				apkFile.delete();
				// After a cancel the dialog is already gone, so the failure toast is only shown
				// when the user did not cancel.
				if (!interceptFlag) {
					mHandler.sendEmptyMessage(DOWN_FAILED);
				}
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	};

	/** 打开安装界面 */
	private void installApk() {
		File apkfile = new File(mContext.getFilesDir(), saveFileName);
		// Returns quietly if the file is not there any more.
		if (!apkfile.exists()) {
			return;
		}
		// 安装程序要能读到应用目录里的安装包
		apkfile.setReadable(true, false);
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
		// mContext may not be an Activity, and starting an activity from a non-Activity context
		// needs FLAG_ACTIVITY_NEW_TASK.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}
}
