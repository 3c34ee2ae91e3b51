/*
 * Reads a JSON string and a ReportAction ordinal from the worker input, turns the ordinal back
 * into an enum constant by indexing ReportAction.values(), and passes the context, data and action
 * to ReportSaver.save.
 */
package com.evnevo.pacdatasender;

import core.ReportAction;
import core.ReportSaver;

import M0.q_2;
import M0.r_2;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class ReportSaveWorker extends Worker {

    public final ReportSaver saver;

    public ReportSaveWorker(Context context, WorkerParameters params) {
        super(context, params);

        this.saver = new ReportSaver(context);
    }

    @Override
    public final q_2 h() {
        WorkerParameters params = this.e;
        Object obj;
        // 1. 获取 JSON 数据
        obj = params.b.a.get("EXTRA_REPORT_JSON");
        // A non-String value becomes null and is passed to save unchanged.
        String data = obj instanceof String ? (String)obj : null;

        // 2. 从整型 Key 读取 Ordinal
        obj = params.b.a.get("EXTRA_REPORT_ACTION_ENUM_ORDINAL");
        int ordinal = obj instanceof Integer ? ((Integer)obj).intValue() : -1;

        // 3. 还原枚举
        ReportAction action = ReportAction.values()[ordinal];

        // 4. 保存报告
        saver.save(this.d, data, action);
        return r_2.a();
    }

}
