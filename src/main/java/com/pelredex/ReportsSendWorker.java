/*
 * Schedules and runs the upload of stored reports. rescheduleWork turns the configuration's
 * roaming flag and network mask into a WorkManager network constraint, then enqueues this worker
 * as unique work named send_report. doWork skips the run while a rate limiter is exceeded and
 * checks the active network against the same mask and roaming flag. It then flushes each stream in
 * ReportDatabase and updates both limiters once when at least one stream was flushed. It raises an
 * error report for each limiter that is then exceeded.
 */
package com.pelredex;

import android.content.Context;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.play.core.appupdate.d_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import datareport.AnalyticsEventNames;
import datareport.ReportDatabase;
import datareport.ReporterConfig;
import datareport.StreamName;
import datareport.ValueHolder;

import work.Constraints;
import work.NetworkType;
import work.OneTimeWorkRequest;
import work.WorkRequest;

import org.json.JSONException;

import workimpl.EnqueueRunnable;
import workimpl.WorkManager;

public class ReportsSendWorker extends Worker {

    public final ReporterConfig config;
    public final ReportDatabase eventStore;
    public final ValueHolder connectivity;

    public ReportsSendWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        config = ReporterConfig.getInstance(context);
        eventStore = ReportDatabase.getInstance(context);
        connectivity = ValueHolder.getInstance(context);
    }

    public static void rescheduleWork(Context context, ReporterConfig config, int flushIntervalMS) {
        boolean allowRoaming = config.allowRoaming;
        // Bit value 1 of the mask is read here as the not-roaming flag; doWork tests the same bit
        // for a mobile network.
        boolean notRoaming = (config.networkMask & 1) != 0;
        NetworkInfo info = ValueHolder.getInstance(context).getActiveNetworkInfo2();
        boolean roaming = info != null && info.isRoaming();
        // While the device is roaming and that bit is set, the method returns without enqueuing
        // anything.
        if (roaming && notRoaming) {
            d_2.m0(Log.INFO, "ReportsSendWorker", "Can't reschedule with JobScheduler - type 'not roaming' cannot be enforced on Android Marshmallow JobScheduler");
            return;
        }
        Constraints.Builder builder = new Constraints.Builder();
        // Example: allowRoaming false with mask 2 gives UNMETERED, mask 3 gives NOT_ROAMING
        // whatever allowRoaming is, and allowRoaming true with mask 2 gives CONNECTED.
        if (!allowRoaming && !notRoaming) {
            builder.requiredNetworkType = NetworkType.UNMETERED;
        } else if (notRoaming) {
            builder.requiredNetworkType = NetworkType.NOT_ROAMING;
        } else {
            builder.requiredNetworkType = NetworkType.CONNECTED;
        }
        Constraints constraints = new Constraints(builder);
        WorkRequest.Builder workBuilder = new OneTimeWorkRequest.Builder(ReportsSendWorker.class);
        // The constraint is set on the work spec before build, so the request enqueued by either
        // branch below carries it.
        workBuilder.workSpec.constraints = constraints;
        // A positive interval delays the run and enqueues with code 2, while zero or a negative
        // interval runs without delay under code 1. Both use the unique name send_report, so the
        // code decides how a new request meets one already queued.
        if (flushIntervalMS > 0) {
            workBuilder.setInitialDelay(flushIntervalMS, TimeUnit.MILLISECONDS);
            WorkManager workManager = WorkManager.getInstance(context);
            OneTimeWorkRequest workRequest = (OneTimeWorkRequest) workBuilder.build();
            List singletonList = Collections.singletonList(workRequest);
            new EnqueueRunnable(workManager, "send_report", 2, singletonList).enqueue();
        } else {
            WorkManager workManager = WorkManager.getInstance(context);
            OneTimeWorkRequest workRequest = (OneTimeWorkRequest) workBuilder.build();
            List singletonList = Collections.singletonList(workRequest);
            new EnqueueRunnable(workManager, "send_report", 1, singletonList).enqueue();
        }
        d_2.m0(Log.INFO, "ReportsSendWorker", "Successfully scheduled work operation...");
    } 

    @Override
    public final ListenableWorker.Result.Success doWork() {
        Context context = mAppContext;
        // Once either limiter is marked exceeded, no stream is flushed and the run still ends as a
        // success.
        if (config.minuteLimiter.exceeded || config.hourLimiter.exceeded) {
            return new ListenableWorker.Result.Success();
        }
        d_2.m0(Log.INFO, "ReportsSendWorker", "Requesting work to flushTable...");
        int flushedTables = 0;
        try {
            boolean connected;
            NetworkInfo activeInfo = null;
            try {
                NetworkInfo info = connectivity.getActiveNetworkInfo2();
                activeInfo = info;
                connected = info != null && info.isConnected();
            } catch (SecurityException e) {
                // the network state cannot be read, so a connection is assumed
                connected = true;
            }
            boolean canUseNetwork;
            if (connected) {
                int networkMask = config.networkMask;
                NetworkInfo info = activeInfo;
                // With activeInfo null, as after a SecurityException, the type falls back to 0 and
                // the mobile bit decides. Types other than 0 and 1 get flag 0 and are never
                // allowed; for example, mask 2 allows Wi-Fi (2 & 2) but blocks mobile (2 & 1 = 0).
                int type = info != null ? info.getType() : 0;
                // type 0 (mobile) needs bit 1 of the mask, type 1 (Wi-Fi) needs bit 2
                int typeFlag = type != 0 ? (type != 1 ? 0 : 2) : 1;
                if ((networkMask & typeFlag) != 0) {
                    // The active network read above is reused here, and a null network counts as
                    // not roaming.
                    if (!config.allowRoaming) {
                        NetworkInfo current = activeInfo;
                        canUseNetwork = current == null || !current.isRoaming();
                    } else {
                        canUseNetwork = true;
                    }
                } else {
                    canUseNetwork = false;
                }
            } else {
                canUseNetwork = false;
            }
            if (canUseNetwork) {
                ReportDatabase db = eventStore;
                // A failed flush is only left out of the count, but an exception ends the loop,
                // and the streams after it are not flushed in this run.
                for (StreamName table : db.getAllStreams()) {
                    String tableName = table.name;
                    if (AnalyticsEventNames.flushStream(table, config, db)) {
                        flushedTables++;
                        d_2.m0(Log.INFO, "ReportsSendWorker", "Success flush Table " + tableName + " size after flush: " + db.countRecords(tableName));
                    } else {
                        d_2.m0(Log.INFO, "ReportsSendWorker", "Error flush Table " + tableName + " size after flush: " + db.countRecords(tableName));
                    }
                }
            } else {
                d_2.m0(Log.INFO, "ReportsSendWorker", "Device is offline or cannot use network");
            }
        } catch (JSONException e) {
            d_2.m0(Log.VERBOSE, "ReportsSendWorker", "Error create event to server some json problem" + e);
            ReportErrorWorker.sendErrorReport(context, d_2.l("Error create event to server some json problem", e));
        } catch (Exception e) {
            d_2.m0(Log.VERBOSE, "ReportsSendWorker", e.getMessage());
            ReportErrorWorker.sendErrorReport(context, d_2.l("Error create event to server", e));
        }
        // Limiters are updated once per run that flushed at least one stream, not once per stream;
        // a run that flushed nothing leaves them unchanged.
        if (flushedTables > 0) {
            config.minuteLimiter.update();
            config.hourLimiter.update();
            d_2.m0(Log.INFO, "ReportsSendWorker", "Success flushed " + flushedTables + " tables");

            // While a limiter stays exceeded after this report, the check at the top of doWork
            // skips flushing.
            if (config.minuteLimiter.exceeded) {
                String errorMessage = "EventsFloodError report count:" + config.minuteLimiter.count + " per minute limit:" + config.minuteLimiter.limit;
                d_2.m0(Log.VERBOSE, "ReportsSendWorker", errorMessage);
                IllegalStateException ex = new IllegalStateException("EventsFloodError with minute interval");
                ReportErrorWorker.sendErrorReport(context, d_2.l(errorMessage, ex));
            }
            if (config.hourLimiter.exceeded) {
                String errorMessage = "EventsFloodError report count:" + config.hourLimiter.count + " per hour limit:" + config.hourLimiter.limit;
                d_2.m0(Log.VERBOSE, "ReportsSendWorker", errorMessage);
                IllegalStateException ex = new IllegalStateException("EventsFloodError with hour interval");
                ReportErrorWorker.sendErrorReport(context, d_2.l(errorMessage, ex));
            }
        }
        // Every path returns success, so a failure is never handed back to WorkManager as a failed
        // or retried result.
        return new ListenableWorker.Result.Success();
    }
}
