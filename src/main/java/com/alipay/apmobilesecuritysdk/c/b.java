package com.alipay.apmobilesecuritysdk.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alipay.apmobilesecuritysdk.a.h;
import com.alipay.security.mobile.module.http.IUpload;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the newest finished log in a directory of date-named log files, then deletes the older
 * ones.
 */
public final class b
{
    private File file = null;
    private IUpload upload = null;

    public b(String logPath, IUpload u)
    {
        this.file = new File(logPath);
        this.upload = u;
    }

    /**
     * Wraps the error text as {"type":"id","error":...}. Returns "" if the JSON cannot be built.
     */
    private static String a(String errorString)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("type", "id");
            jsonObject.put("error", errorString);
            return jsonObject.toString();
        }
        catch (JSONException e)
        {
        }
        return "";
    }

    /**
     * Synchronized so that two runs cannot upload and delete the same files at once. An absent,
     * non-directory or empty path does nothing.
     */
    final synchronized void a() {
        if ((this.file == null) || (!this.file.exists()) || (!this.file.isDirectory()) || (this.file.list().length == 0))
        {
            return;
        }
        ArrayList<String> pathList = new ArrayList<String>();
        for (String name : this.file.list()) {
            pathList.add(name);
        }
        // Names of the form yyyyMMdd.log sort in date order, so the last entry is the newest log.
        Collections.sort(pathList);
        String copiedIdLog = pathList.get(pathList.size()-1);
        int nUpload = pathList.size();
        Date date=Calendar.getInstance().getTime();
        DateFormat format1 = new SimpleDateFormat("yyyyMMdd");
        String curDate=format1.format(date);
        // today's log is still being written, so upload the previous one and keep today's
        if (copiedIdLog.equals(curDate+".log"))
        {
            // If today's log is the only file, there is nothing finished to upload.
            if (pathList.size() < 2) {
                return;
            }
            copiedIdLog = pathList.get(pathList.size()-2);
            nUpload = pathList.size() - 1;
        }
        String error = a(com.alipay.security.mobile.module.a.b.a(this.file.getAbsolutePath(), copiedIdLog));
        // keep the log that failed to upload
        if (!this.upload.logCollect(error))
            nUpload--;
        // Deletes the first nUpload names in sorted order. With three older logs plus today's,
        // nUpload is 3. On failure it drops to 2, so the third log, the one whose upload failed,
        // survives.
        for (int i = 0; i < nUpload; i++) {
            File logFile = new File(this.file, pathList.get(i));
            logFile.delete();
        }
    }

    /**
     * Starts the upload on a new thread only when the active network is Wi-Fi and
     * h.a(context) returns true.
     */
    public final void a(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean wifiAvailable = false;
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if ((networkInfo != null) && (networkInfo.isConnected()) && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI))
        {
            wifiAvailable = true;
        }
        boolean isAutoUpload = h.a(context);
        if ((wifiAvailable) && (isAutoUpload))
            new Thread(new c(this)).start();
    }
}
