/*
 * Runnable that hands an event name and code to a ReportExecutor on whatever thread runs it. It
 * passes the current thread's name to a helper call and then calls sendEvent with the stored
 * context, name and code.
 */
package datareport;

import android.content.Context;

public final class EventSendTask implements Runnable {

    public EventSendTask(ReportExecutor service, Context context, String eventName, int eventCode) {
        this.service = service;
        this.context = context;
        this.eventName = eventName;
        this.eventCode = eventCode;
    }

    @Override
    public final void run() {
        int mode = ReportExecutor.mode;
        com.google.android.play.core.appupdate.d_2.m0(4, "i", "Send event thread:" + Thread.currentThread().getName());
        service.sendEvent(this.context, eventName, eventCode);
    }

    public final ReportExecutor service;
    public final Context context;
    public final String eventName;
    public final int eventCode;
}
