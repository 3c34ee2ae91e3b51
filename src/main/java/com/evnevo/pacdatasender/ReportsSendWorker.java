/*
 * Schedules itself through reschedule and, when run, uploads pending event tables. It first
 * returns at once if the minute or hour flood limit is already exceeded. It then checks the active
 * network against the allowedNetworks bits and allowRoaming in the shared ReportConfig. If that
 * network may be used, it flushes each table from the EventStore through NetworkUploader. After at
 * least one successful flush it advances both flood counters and reports any limit now exceeded
 * through ReportErrorWorker.reportError.
 */
package com.evnevo.pacdatasender;

import core.EventStore;
import core.NetworkMonitor;
import core.ReportConfig;
import core.PendingTable;

import upload.NetworkUploader;

import logging.Logger;

import M0.C_2;
import M0.g_2;
import M0.q_2;
import M0.r_2;
import M0.t_2;
import M0.u_2;

import N0.l_2;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class ReportsSendWorker extends Worker {

    /**
     * All three are looked up once in the constructor and shared by every step of h().
     */
    public final ReportConfig config;
    public final EventStore store;
    public final NetworkMonitor monitor;

    public ReportsSendWorker(Context context, WorkerParameters params) {
        super(context, params);

        config = ReportConfig.getInstance(context);
        store = EventStore.getInstance(context);
        monitor = NetworkMonitor.getInstance(context);
    }

    /**
     * scheduleIn is in milliseconds; a positive value delays the request and passes 2 to q, while
     * zero or less enqueues it without delay and passes 1.
     */
    public static void reschedule(Context context, ReportConfig config, int scheduleIn) {
        boolean canRoaming = config.allowRoaming;
        // Here bit 1 of allowedNetworks is read as the wifiOnly flag.
        boolean wifiOnly = (config.allowedNetworks & 1) != 0;

        final NetworkInfo nInfo =
                NetworkMonitor.getInstance(context).getActiveNetworkInfo();
        boolean isRoaming = nInfo != null && nInfo.isRoaming();

        // When the device is roaming and that bit is set, nothing is scheduled.
        if (isRoaming && wifiOnly) {
            Logger.log(4, "ReportsSendWorker", "Can't reschedule with JobScheduler" +
                    " - type 'not roaming' cannot be enforced on Android Marshmallow JobScheduler");
            return;
        }

        g_2 extraBundle = new g_2();

        // For example, with allowRoaming false and allowedNetworks 3, bit 1 is set, so networkStat
        // is 4; with the bit clear it would be 3, and with allowRoaming true and the bit clear it
        // is 2.
        int networkStat = !canRoaming && !wifiOnly ? 3 :
                (wifiOnly ? 4 : 2);

        // 构建 Constraints
        M0.e_2 net = new M0.e_2(0);
        // net.a is set to 1 here but overwritten with networkStat below, so only networkStat
        // reaches the request.
        net.a = 1;
        net.f = -1L;
        net.g = -1L;
        net.h = new g_2();
        net.b = false;
        int sdkInt = Build.VERSION.SDK_INT;
        net.c = false;
        net.a = networkStat;
        net.d = false;
        net.e = false;
        // From API 24, h receives extraBundle, a new g_2 with nothing put into it.
        if (sdkInt >= 24) {
            net.h = extraBundle;
            net.f = -1L;
            net.g = -1L;
        }

        // 构建 WorkRequest
        C_2 req = new t_2(ReportsSendWorker.class);
        // The constraints must be attached before a() builds the request.
        req.b.j = net;

        if (scheduleIn > 0) {
            // 设置延迟
            req.c(scheduleIn, TimeUnit.MILLISECONDS);

            l_2 work = l_2.s(context);
            u_2 req4 = (u_2) req.a();

            work.q(2, Collections.singletonList(req4));

        } else {
            l_2 work = l_2.s(context);

            u_2 req5 = (u_2) req.a();

            work.q(1, Collections.singletonList(req5));
        }

        Logger.log(4, "ReportsSendWorker", "Successfully scheduled work operation...");
    }

    @Override
    public final q_2 h() {
        final Context context = this.d;

        // Once either limit is marked exceeded, no network check or flush happens in this run.
        if (this.config.minuteFlood.exceeded || this.config.hourFlood.exceeded) {
            return r_2.a();
        }

        Logger.log(4, "ReportsSendWorker", "Requesting work to flushTable...");

        int flushed = 0;
        try {
            boolean connected;
            NetworkInfo nInfo = null;
            try {
                nInfo = this.monitor.getActiveNetworkInfo();
                connected = nInfo != null && nInfo.isConnected();
            } catch (final SecurityException e) {
                // 无法读取网络状态时仍继续检查
                connected = true;
            }
            boolean canUseNetwork = false;
            if (connected) {
                final NetworkInfo typeInfo = nInfo;
                int type = typeInfo != null ? typeInfo.getType() : 0;
                // TYPE_MOBILE 对应位 1，TYPE_WIFI 对应位 2
                int typeBit = type == 0 ? 1 : type == 1 ? 2 : 0;
                if ((this.config.allowedNetworks & typeBit) != 0) {
                    if (this.config.allowRoaming) {
                        canUseNetwork = true;
                    } else {
                        final NetworkInfo roamInfo = nInfo;
                        canUseNetwork = roamInfo == null || !roamInfo.isRoaming();
                    }
                }
            }
            if (canUseNetwork) {
                String tbl = null;
                // A false result from one table does not stop the others, but an exception leaves
                // the loop and keeps the count reached so far.
                for (final PendingTable table : this.store.getTables()) {
                    tbl = table.name;
                    if (NetworkUploader.flushTable(table, this.config, this.store)) {
                        ++flushed;
                        Logger.log(4, "ReportsSendWorker", "Success flush Table " + tbl + " size after flush: " + this.store.size(tbl));
                    } else {
                        Logger.log(4, "ReportsSendWorker", "Error flush Table " + tbl + " size after flush: " + this.store.size(tbl));
                    }
                }
            } else {
                Logger.log(4, "ReportsSendWorker", "Device is offline or cannot use network");
            }
        } catch (final JSONException e) {
            Logger.log(2, "ReportsSendWorker", "Error create event to server some json problem" + e);
            ReportErrorWorker.reportError(context, Logger.wrap("Error create event to server some json problem", e));
        } catch (final Exception e) {
            Logger.log(2, "ReportsSendWorker", e.getMessage());
            ReportErrorWorker.reportError(context, Logger.wrap("Error create event to server", e));
        }

        // Both counters are updated once per run, however many tables were flushed. Since they are
        // checked after the update, a limit reached here stops the next run early at the flood
        // check.
        if (flushed > 0) {
            this.config.minuteFlood.update();
            this.config.hourFlood.update();

            Logger.log(4, "ReportsSendWorker", "Success flushed " + flushed + " tables");

            if (this.config.minuteFlood.exceeded) {
                String msg = "EventsFloodError report count:" + this.config.minuteFlood.count + " per minute limit:" + this.config.minuteFlood.limit;
                Logger.log(2, "ReportsSendWorker", msg);

                ReportErrorWorker.reportError(context, Logger.wrap(msg, new IllegalStateException("EventsFloodError with minute interval")));
            }

            if (this.config.hourFlood.exceeded) {
                String msg1 = "EventsFloodError report count:" + this.config.hourFlood.count + " per hour limit:" + this.config.hourFlood.limit;
                Logger.log(2, "ReportsSendWorker", msg1);
                ReportErrorWorker.reportError(context, Logger.wrap(msg1, new IllegalStateException("EventsFloodError with hour interval")));
            }
        }

        return r_2.a();
    }

}
