/*
 * Hands a saved report to ReportExecutor. doWork reads the JSON string and an action type ordinal
 * from the input data, maps the ordinal through ReportActionType and runs the executor with the
 * application context.
 */
package com.pelredex;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import datareport.ReportExecutor;

import actions.ReportActionType;

public class ReportSaveWorker extends Worker {

    public final ReportExecutor reportStore;

    public ReportSaveWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        reportStore = new ReportExecutor(context);
    }

    @Override
    public final ListenableWorker.Result.Success doWork() {
        Data data = this.mWorkerParams.mInputData;
        Object json = data.mValues.get("EXTRA_REPORT_JSON");
        String jsonData = json instanceof String ? (String)json : null;
        Object actionTypeOrdinal = data.mValues.get("EXTRA_REPORT_ACTION_ENUM_ORDINAL");
        // A missing or non-Integer ordinal becomes -1, and any value outside the array from
        // getActionTypes(4) makes the indexing below throw before execute runs. A non-String JSON
        // value is passed on as null.
        int value = actionTypeOrdinal  instanceof Integer ? (Integer) actionTypeOrdinal : -1;
        int actionType = ReportActionType.getActionTypes(4)[value];
        reportStore.execute(mAppContext, jsonData, actionType);
        return new ListenableWorker.Result.Success();
    }
}
