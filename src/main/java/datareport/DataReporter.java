/*
 * Routes report events for one table either to background storage or straight to the network, and
 * keeps per-table endpoint and rate-limit settings in ReporterConfig. handleResponse wraps the
 * data with the table name. By default it hands the result to a one-time WorkManager job that runs
 * ReportSaveWorker; if enabled, it uses the ReportExecutor's executor instead. sendReport posts
 * the wrapped data to the table's configured endpoint on a new thread. The setters write into the
 * config maps and persist valid URLs through its repository.
 */
package datareport;

import android.content.Context;
import android.webkit.URLUtil;

import androidx.work.Data;

import com.pelredex.ReportSaveWorker;

import app.analytics.events.EventDecryptor;

import java.util.HashMap;

import reporting.ReportActionType;
import work.OneTimeWorkRequest;
import work.WorkRequest;
import workimpl.WorkManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataReporter implements EventSink {
	public final Context context;
	public final String tableName;
	public final ReporterConfig config;
	public final ReportExecutor worker;
	/**
	 * Starts false, so handleResponse uses WorkManager unless this is set true and worker is
	 * non-null.
	 */
	public boolean useWorker = false;

	public DataReporter(Context context, String tableName) {
		this.context = context;
		this.tableName = tableName;
		config = ReporterConfig.getInstance(context);
		worker = new ReportExecutor(context);
	}

	@Override
	public final void register(String key, EventDecryptor decryptor) {
		config.decryptors.put(key, decryptor);
	}

	@Override
	public final String getDeviceId() {
		// Returns the table name given to the constructor, not a separate identifier.
		return tableName;
	}

	@Override
	public final void handleResponse(JSONObject data) {
		String table = tableName;
		JSONObject message = new JSONObject();
		// Each put is guarded on its own, so a failure on one key still leaves the other key in
		// the message.
		try {
			message.put("table", table);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			message.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String messageJson = message.toString();
		if (useWorker) {
			ReportExecutor reportExecutor = worker;
			if (reportExecutor != null) {
				EventSendTask task = new EventSendTask(reportExecutor, context, messageJson, 1);
				reportExecutor.executor.execute(task);
				return;
			}
		}
		// Fallback path: the JSON and the action value for ordinal 1 travel as WorkManager input
		// data to ReportSaveWorker.
		HashMap hashMap = new HashMap();
		hashMap.put("EXTRA_REPORT_JSON", messageJson);
		hashMap.put("EXTRA_REPORT_ACTION_ENUM_ORDINAL", ReportActionType.fromOrdinal(1));
		Data inputData = new Data(hashMap);
		Data.toByteArrayInternal(inputData);
		WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ReportSaveWorker.class);
		builder.workSpec.input = inputData;
		OneTimeWorkRequest request = (OneTimeWorkRequest) builder.build();
		WorkManager.getInstance(context).enqueue(request);
	}

	public final void sendReport(JSONObject data) {
		String table = tableName;
		try {
			String dataJson = data.toString();
			JSONObject message = new JSONObject();
			message.put("table", table);
			// Unlike handleResponse, data is nested as a JSON string, so the body looks like
			// {"table":"t","data":"{\"k\":1}"}.
			message.put("data", dataJson);
			String endpoint = config.getEndpoint(table);
			// Each call starts a new thread, and upload failures are only logged inside
			// ReportUploadTask.
			new Thread(new ReportUploadTask(message.toString(), endpoint)).start();
		} catch (Exception e) {
			// Any failure building the message, including a null data, is logged and the report is
			// dropped.
			com.google.android.play.core.appupdate.d_2.m0(4, "DataReporter", "Failed to create message" + e);
		}
	}

	public final void setBulkEndpoint(String url) {
		// Invalid URLs are ignored silently. A valid one updates the in-memory map and is stored
		// with the key ib_end_point_bulk_<table>.
		if (URLUtil.isValidUrl(url)) {
			ReporterConfig config = this.config;
			config.bulkEndpoints.put(this.tableName, url);
			config.repository.store(url, String.format("%s_%s", "ib_end_point_bulk", this.tableName));
		}
	}

	public final void setEndpoint(String url) {
		if (URLUtil.isValidUrl(url)) {
			ReporterConfig config = this.config;
			config.endpoints.put(this.tableName, url);
			// The persisted key is ib_end_point_<table>, kept apart from the bulk key above.
			config.repository.store(url, String.format("%s_%s", "ib_end_point", this.tableName));
		}
	}

	public final void initHourlyLimiter() {
		ReporterConfig config = this.config;
		config.getClass();
		// Replaces any existing limiter, so counts and blocked state start over: 300 events per
		// 3600000 ms, one hour.
		config.hourLimiter = new RateLimiter(300, 3600000L);
	}

	public final void initMinuteLimiter() {
		ReporterConfig config = this.config;
		config.getClass();
		// 50 events per 60000 ms, one minute.
		config.minuteLimiter = new RateLimiter(50, 60000L);
	}
}
