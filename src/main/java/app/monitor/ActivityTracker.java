/*
 * Tracks whether any of the app's activities is started, and tells weakly held listeners when the
 * app comes to the foreground or goes to the background. Once lifecycleCallbacks is registered
 * with an Application, starts and stops adjust startedCount. When that count drops to zero while
 * in foreground, stopRunnable is posted to the main looper one second later to clear inForeground
 * and call onBackground, and any start before then cancels it. A resume records the activity and
 * calls onForeground on the first resume after background. All of this state lives in public
 * fields of the single instance.
 */
package app.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityTracker {
    public static boolean initialized;
    /**
     * Created eagerly when the class loads; the callbacks and runnable below are inner objects
     * bound to it.
     */
    public static final ActivityTracker instance = new ActivityTracker();
    /**
     * Held weakly so the tracker does not keep a finished activity alive; null until the first
     * resume and after the recorded activity pauses.
     */
    public WeakReference<Activity> currentActivity;
    /**
     * Bound to the main looper, so stopRunnable runs on the main thread and removeCallbacks can
     * cancel it before it fires.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Number of started activities not yet stopped; the decrement is guarded, so it never goes
     * below zero.
     */
    public int startedCount = 0;
    public boolean inForeground = false;
    /**
     * Holds WeakReference wrappers around ForegroundListener objects; references cleared by the
     * garbage collector stay in the list and are skipped when notifying.
     */
    public final ArrayList listeners = new ArrayList();
    /**
     * One shared instance, so removeCallbacks in onActivityStarted matches exactly what
     * onActivityStopped posted.
     */
    public final DelayedStopRunnable stopRunnable = new DelayedStopRunnable();
    public final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks();

    public interface ForegroundListener {
        void onBackground();

        void onForeground();
    }

    public final void addListener(ForegroundListener foregroundListener) {
        ArrayList arrayList = this.listeners;
        // Listeners are held weakly; skip one that is already registered.
        for (WeakReference weakReference : (ArrayList<WeakReference>) arrayList) {
            if (weakReference.get() == foregroundListener) {
                return;
            }
        }
        arrayList.add(new WeakReference(foregroundListener));
    }

    final class DelayedStopRunnable implements Runnable {
        @Override // java.lang.Runnable
        public final void run() {
            ActivityTracker activityTracker = ActivityTracker.this;
            // Cleared first so that the next resume treats the app as backgrounded and fires
            // onForeground again.
            activityTracker.inForeground = false;
            Iterator it = activityTracker.listeners.iterator();
            while (true) {
                boolean hasNext = it.hasNext();
                if (!hasNext) {
                    return;
                }
                Object next = it.next();
                WeakReference weakReference = (WeakReference) next;
                if (weakReference.get() != null) {
                    Object obj = weakReference.get();
                    ((ForegroundListener) obj).onBackground();
                }
            }
        }
    }

    final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override // android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityDestroyed(Activity activity) {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        LifecycleCallbacks() {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityPaused(Activity activity) {
            Activity activity2;
            ActivityTracker activityTracker = ActivityTracker.this;
            WeakReference weakReference = activityTracker.currentActivity;
            if (weakReference != null) {
                activity2 = (Activity) weakReference.get();
            } else {
                activity2 = null;
            }
            // Compared by identity: pausing an activity other than the recorded one leaves
            // currentActivity as it is.
            if (activity2 == activity) {
                activityTracker.currentActivity = null;
            }
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityResumed(Activity activity) {
            ActivityTracker activityTracker = ActivityTracker.this;
            activityTracker.currentActivity = new WeakReference(activity);
            // Fire TV devices notify listeners on every resume.
            if (!activityTracker.inForeground || Build.MODEL.matches("AFTN") || activity.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) {
                activityTracker.inForeground = true;
                Iterator it = activityTracker.listeners.iterator();
                while (true) {
                    boolean hasNext = it.hasNext();
                    if (!hasNext) {
                        return;
                    }
                    Object next = it.next();
                    WeakReference weakReference = (WeakReference) next;
                    if (weakReference.get() != null) {
                        Object obj = weakReference.get();
                        ((ForegroundListener) obj).onForeground();
                    }
                }
            }
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityStarted(Activity activity) {
            ActivityTracker activityTracker = ActivityTracker.this;
            // Reopening within the delay produces no background and foreground pair: home stops A
            // (count 0, post), a restart 500 ms later removes the post, and the resume finds
            // inForeground still true.
            activityTracker.mainHandler.removeCallbacks(activityTracker.stopRunnable);
            activityTracker.startedCount++;
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public final void onActivityStopped(Activity activity) {
            ActivityTracker activityTracker = ActivityTracker.this;
            int i = activityTracker.startedCount;
            // A stop with no counted start skips the decrement, keeping startedCount at zero.
            if (i > 0) {
                activityTracker.startedCount = i - 1;
            }
            // Report background only after a short delay, so activity switches don't count.
            if (activityTracker.startedCount == 0 && activityTracker.inForeground) {
                // Switching from A to B starts B (count 2) before A stops (count 1), so nothing is
                // posted.
                activityTracker.mainHandler.postDelayed(activityTracker.stopRunnable, 1000L);
            }
        }
    }
}
