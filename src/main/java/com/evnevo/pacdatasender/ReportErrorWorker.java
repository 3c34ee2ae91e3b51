/*
 * Builds an error report as a JSON object with the message, a UTC timestamp, the network type and
 * device, OS and locale details, and hands it to the transport for the configured tracking URL.
 * The worker override takes a JSON string from its input and uploads it through NetworkUploader to
 * an endpoint chosen by the report's "table" field. Any failure on that path goes back through
 * reportError, which catches everything itself. Configuration is fetched through
 * ReportConfig.getInstance rather than passed in.
 */
package com.evnevo.pacdatasender;

import core.ReportTransport;
import core.NetworkMonitor;
import core.ReportConfig;
import core.ServiceLocator;
import core.LocaleCompat;

import upload.NetworkUploader;

import logging.Logger;

import M0.q_2;
import M0.r_2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.ContextHolder;

/**
 * 发送错误报告的后台任务
 * 当SDK内部发生错误时，收集错误信息并上报到服务器
 */
public class ReportErrorWorker extends Worker {

    /**
     * Looked up once per worker instance; sendReport uses it to resolve the upload endpoint.
     */
    public final ReportConfig config;

    public ReportErrorWorker(final Context context,
                             final WorkerParameters params) {
        super(context, params);

        config = ReportConfig.getInstance(context);
    }

    /**
     * 便捷方法：报告异常错误
     *
     * @param context   应用上下文
     * @param detailMessage 包含异常堆栈信息的字符串
     */
    public static void reportError(final Context context, String detailMessage) {
        // Every lookup below uses the context held by the ServiceLocator's contextHolder, not the
        // context passed in.
        Context appContext = ((ContextHolder) ServiceLocator.getInstance(context).contextHolder).context;

        // When reporting is disabled the method returns before logging or fetching a transport, so
        // nothing is sent.
        if (!ReportConfig.getInstance(appContext).enabled) {
            return;
        }

        String reportUrl = ReportConfig.getInstance(appContext).trackingUrl;
        String trackingTable = ReportConfig.getInstance(appContext).trackingTable;
        Logger.log(4, "ContentValues", "TRACKING ERROR TO: " + reportUrl + " / " + trackingTable);
        // trackingTable is only logged; it is not added to the payload sent through this
        // transport.
        ReportTransport transport = ServiceLocator.getInstance(appContext).getTransport(reportUrl);
        try {
            // The time zone is forced to UTC, so an error at 14:05:09 on a device at UTC+2 is
            // stamped "12:05:09Z" whatever the device zone is.
            SimpleDateFormat dateFormatUTC = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss'Z'", Locale.ENGLISH);
            dateFormatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
            JSONObject errorInfo= new JSONObject();
            errorInfo.put("details", detailMessage);
            errorInfo.put("timestamp", (dateFormatUTC.format(Calendar.getInstance().getTime())));
            errorInfo.put("sdk_version", "null");
            final NetworkInfo nInfo = NetworkMonitor.getInstance(appContext).getActiveNetworkInfo();
            // The type name is used only when there is an active, connected network; a null or
            // disconnected one gives "unknown".
            errorInfo.put("connection", nInfo != null && nInfo.isConnected() ? nInfo.getTypeName() : "unknown");
            errorInfo.put("platform", "Android");
            // "os" holds the numeric API level and "api_version" the release string.
            errorInfo.put("os", String.valueOf(android.os.Build.VERSION.SDK_INT));
            errorInfo.put("api_version", Build.VERSION.RELEASE);
            errorInfo.put("manufacturer", Build.MANUFACTURER);
            errorInfo.put("model", Build.MODEL);
            Resources resources = appContext.getResources();
            Configuration configuration = resources.getConfiguration();
            // From API 24 the primary locale comes from the configuration's locale list through
            // LocaleCompat; older versions read the single locale field.
            Locale locale = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    LocaleCompat.getPrimaryLocale(configuration.getLocales()) : configuration.locale ;
            errorInfo.put("locale", locale.toString());

             transport.send(errorInfo);

        } catch (Exception uee) {
            Logger.log(4, "ContentValues", "Failed to reportData error: " + uee);
        }
    }

    @Override
    public final q_2 h() {
        final Context context = this.d;
        try {
            // 从输入数据获取错误报告数据
            final Object value = this.e.b.a.get("EXTRA_REPORT_JSON");
            // A value that is not a String is treated the same as a missing one.
            final String data = value instanceof String ? (String) value : null;
            if (data != null) {
                sendReport(new JSONObject(data));
            } else {
                final String error = "Failed to report error json is null";
                Logger.log(2, "ReportErrorWorker", error);
                // A new NullPointerException is created only so Logger.wrap has an exception to
                // attach to the message.
                reportError(context, Logger.wrap(error, new NullPointerException("Error data is null")));
            }
        } catch (IOException e) {
            reportError(context, Logger.wrap("Error sending error report:" + e.toString(), e));
        } catch (JSONException e) {
            Logger.log(2, "ReportErrorWorker", "Failed to create message" + e);
            reportError(context, Logger.wrap("Failed to create message", e));
        } catch (Exception e) {
            Logger.log(2, "ReportErrorWorker", "Failed to report error");
            reportError(context, Logger.wrap("Failed to report error", e));
        }
        // The same r_2.a() result is returned on every path, including after a failed send.
        return r_2.a();
    }

    /**
     * 发送报告到服务器
     * 调用NetworkUploader将报告发送到指定的端点
     *
     * @param reportJson 包含报告内容的JSONObject
     * @throws IOException 网络异常时抛出
     */
    public final void sendReport(JSONObject reportJson) throws IOException {
        final String json = reportJson.toString();
        // optString gives an empty string instead of throwing when "table" is absent, so such a
        // report still reaches getEndpoint.
        final String table = reportJson.optString("table");
        // 获取该表的上传端点
        final String endpoint = this.config.getEndpoint(table, "ib_end_point", this.config.defaultEndpoint);
        // 发送报告
        final int result = NetworkUploader.upload(json, endpoint);
        // Any result other than 1 is only logged; no exception is thrown, so h() treats it the
        // same as a sent report.
        if (result != 1) {
            Logger.log(2, this.getClass().getSimpleName(), "Failed to send error report to server");
        }
    }
}
