/*
 * Builds and posts error reports. The static sendErrorReport assembles a JSON object of the error
 * details plus device, network and locale data and passes it to the reporting client configured
 * for errors. doWork reads a report JSON string from the worker's input data and posts it through
 * postReport to the URL configured for its table. Failures inside doWork are turned into new
 * reports through sendErrorReport, and the worker finishes with a success result on every path.
 */
package com.pelredex;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.media.e_2;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.play.core.appupdate.d_2;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import datareport.AnalyticsEventNames;
import datareport.DataReporter;
import datareport.EventsApplication;
import datareport.ReporterConfig;
import datareport.ValueHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportErrorWorker extends Worker {

    public final ReporterConfig settings;

    public ReportErrorWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        settings = ReporterConfig.getInstance(context);
    }

    public static void sendErrorReport(Context context, String details) {
        // The application context from EventsApplication is used for every lookup below, whatever
        // context the caller passed.
        Context appContext = EventsApplication.getInstance(context).contextHolder.context;
        // Nothing is built or sent unless the configuration enables error tracking.
        if (ReporterConfig.getInstance(appContext).trackErrors) {
            String clientName = ReporterConfig.getInstance(appContext).errorClientName;
            String tableName = ReporterConfig.getInstance(appContext).errorTableName;
            d_2.m0(Log.INFO, "ContentValues", "TRACKING ERROR TO: " + clientName + " / " + tableName);
            DataReporter reportErrorClient = EventsApplication.getInstance(appContext).getClient(clientName);
            try {
                // The English locale keeps the digits in a fixed form, and with the UTC zone the
                // literal Z suffix matches the time actually written.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss'Z'", Locale.ENGLISH);
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("details", details);
                jsonObject.put("timestamp", dateFormat.format(Calendar.getInstance().getTime()));
                jsonObject.put("sdk_version", "2.5");
                NetworkInfo info = ValueHolder.getInstance(appContext).getActiveNetworkInfo2();
                // A missing or disconnected network is reported as unknown; otherwise the
                // network's type name is sent.
                String connection = info == null || !info.isConnected() ? "unknown" : info.getTypeName();
                jsonObject.put("connection", connection);
                jsonObject.put("platform", "Android");
                int sdkInt = Build.VERSION.SDK_INT;
                jsonObject.put("os", String.valueOf(sdkInt));
                jsonObject.put("api_version", android.os.Build.VERSION.RELEASE);
                jsonObject.put("manufacturer", Build.MANUFACTURER);
                jsonObject.put("model", Build.MODEL);
                // API level 24 and above read the locale from the configuration's locale list;
                // older levels use the legacy locale field.
                jsonObject.put("locale", (sdkInt >= 24
                        ? e_2.g(appContext.getResources().getConfiguration().getLocales())
                        : appContext.getResources().getConfiguration().locale).toString());
                reportErrorClient.sendReport(jsonObject);
            } catch (Exception e) {
                d_2.m0(Log.INFO, "ContentValues", "Failed to reportData error: " + e);
            }
        }
    }

    @Override
    public final ListenableWorker.Result.Success doWork() {
        Context context = mAppContext;
        try {
            // Any input value that is not a String, including a missing key, is treated as null
            // and leads to a report about the missing data instead of a post.
            Object json = mWorkerParams.mInputData.mValues.get("EXTRA_REPORT_JSON");
            String errorData = json instanceof String ? (String) json : null;
            if (errorData != null) {
                JSONObject jsonObject = new JSONObject(errorData);
                postReport(jsonObject);
            } else {
                d_2.m0(Log.VERBOSE, "ReportErrorWorker", "Failed to report error json is null");
                NullPointerException ex = new NullPointerException("Error data is null");
                sendErrorReport(context, d_2.l("Failed to report error json is null", ex));
            }
        } catch (IOException e) {
            sendErrorReport(context, d_2.l("Error sending error report:" + e.toString(), e));
        } catch (JSONException e) {
            d_2.m0(Log.VERBOSE, "ReportErrorWorker", "Failed to create message" + e);
            sendErrorReport(context, d_2.l("Failed to create message", e));
        } catch (Exception e) {
            d_2.m0(Log.VERBOSE, "ReportErrorWorker", "Failed to report error");
            sendErrorReport(context, d_2.l("Failed to report error", e));
        }
        return new ListenableWorker.Result.Success();
    }

    public final void postReport(JSONObject object) throws IOException {
        String data = object.toString();
        // optString gives an empty string when the object has no table field, and that value goes
        // to getTableUrl as is.
        String table = object.optString("table");
        int sendResult = AnalyticsEventNames.send(data, settings.getTableUrl(table));
        // A send result other than 1 counts as failure but is not thrown, so doWork still finishes
        // with success.
        if (sendResult != 1) {
            d_2.m0(Log.VERBOSE, getClass().getSimpleName(), "Failed to send error report to server");
        }
    }
}
