/*
 * Runs a second set of deferred actions selected by kind against one target, in the same pattern
 * as the other dispatcher. The two longer actions live in private helpers: one drops an observer
 * from a tracker and resyncs it if the open database needs it, the other saves a string queue to
 * shared preferences. Kind 1 moves AppCompat's stored locales to the system locale service once on
 * API 33 and later. Kinds 0 through 14 are explicit, and every other value goes to the dots
 * indicator.
 */
package androidx.activity

import android.content.ComponentName
import android.content.Context
import android.os.Build

import androidx.appcompat.app.u_2

import app.ui.handlers.q_2

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.y_2
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment
import com.evnevo.familykeeper.ui.custom.MultiStateView
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

import app.databinding.KeywordManageBinding as ActivityManageOffensiveKeywordBinding
import app.databinding.PlanSelectionBinding as FragmentSubscriptionsBinding
import app.dialogs.ActionDialog

class SecondaryDispatchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    private fun unregisterObserver() {
        // Observer e is removed from map j while holding j's lock; the tracker sync runs only when
        // an entry was removed and tracker.i.c reports a change for that entry's b values.
        val client = target as x1.k_2
        val tracker = client.b
        val observer = client.e
        val removed = synchronized(tracker.j) {
            tracker.j.i(observer)
        }
        if (removed != null) {
            if (tracker.i.c(*removed.b)) {
                val database = tracker.a
                val sqliteDatabase = database.a
                // A null or closed database skips the sync, so removing an observer then only
                // updates the bookkeeping.
                if (sqliteDatabase != null && sqliteDatabase.isOpen) {
                    tracker.d(database.g().W())
                }
            }
        }
    }

    private fun syncQueue() {
        val queue = target as y_2
        // Holding d's lock keeps the list steady while it is joined; each element is followed by
        // separator c, so ["a","b"] with "," is stored as "a,b,", and commit writes synchronously.
        synchronized(queue.d) {
            val editor = queue.a.edit()
            val key = queue.b
            val builder = StringBuilder()
            for (s in queue.d) {
                builder.append(s)
                builder.append(queue.c)
            }
            editor.putString(key, builder.toString()).commit()
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                k_2.a(target as k_2)
            }

            1 -> {
                val context = target as Context
                // The component's enabled state serves as a one-time marker: once set to ENABLED
                // (1), later runs skip the copy, and flag 1 is DONT_KILL_APP.
                if (Build.VERSION.SDK_INT >= 33) {
                    val resolve = ComponentName(
                        context,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    )
                    // Hand locales stored by AppCompat to the system locale service once
                    if (context.packageManager.getComponentEnabledSetting(resolve) != 1) {
                        val appLocales: l0.h_2
                        // In this mode the first delegate whose weak reference and context are
                        // both live supplies the locale service; otherwise the stored g_2.f is
                        // used, and l0.h_2.b is the fallback in both cases.
                        if (l0.a_2.b()) {
                            var localeManager: Any? = null
                            val iterator = androidx.appcompat.app.g_2.j.iterator()
                            while (iterator.hasNext()) {
                                val delegate = iterator.next().get() ?: continue
                                val delegateContext = delegate.e() ?: continue
                                localeManager = delegateContext.getSystemService("locale")
                                break
                            }
                            appLocales = if (localeManager != null) {
                                l0.h_2(l0.k_2(androidx.appcompat.app.g_2.b_2.a(localeManager)))
                            } else {
                                l0.h_2.b
                            }
                        } else {
                            appLocales = androidx.appcompat.app.g_2.f ?: l0.h_2.b
                        }
                        // Locales from u_2.b(context) are pushed to the system only when no app
                        // locales were found, so an existing system setting is not overwritten.
                        if (appLocales.a.isEmpty()) {
                            val localeList = u_2.b(context)
                            val systemService = context.getSystemService("locale")
                            if (systemService != null) {
                                androidx.appcompat.app.g_2.b_2.b(systemService, androidx.appcompat.app.g_2.a_2.a(localeList))
                            }
                        }
                        context.packageManager.setComponentEnabledSetting(
                            resolve,
                            1,
                            1
                        )
                    }
                }
                // g_2.i is set on every run of this kind, including below API 33 and when the copy
                // was already done.
                androidx.appcompat.app.g_2.i = true
            }

            2 -> {
                i_2.i(target)
                throw NullPointerException()
            }

            3 -> {
                unregisterObserver()
            }

            4 -> {
                target as x1.l_2
                throw NullPointerException()
            }

            5 -> {
                target as x1.n_2
                throw NullPointerException()
            }

            6 -> {
                val reason = target as m4.n_2
                // Guarded like the other dispatcher: skip when g5.a_2.b flags m4.g_2, and send any
                // Throwable to g5.a_2.a.
                if (!g5.a_2.b(m4.g_2::class.java)) {
                    try {
                        m4.g_2.d(reason)
                    } catch (th: Throwable) {
                        g5.a_2.a(m4.g_2::class.java, th)
                    }
                }
            }

            7 -> {
                val instance = target as p4.c_2
                if (!g5.a_2.b(p4.c_2::class.java)) {
                    try {
                        instance.b()
                    } catch (th: Throwable) {
                        g5.a_2.a(p4.c_2::class.java, th)
                    }
                }
            }

            8 -> {
                b5.l_2.f(target as b5.l_2)
            }

            9 -> {
                (target as q_2.b_2).a()
            }

            10 -> {
                val firebaseMessaging = target as FirebaseMessaging
                val autoInit = firebaseMessaging.g
                // Under autoInit's lock a() runs first, then c is used, or a.j() when c is null;
                // h() is called outside the lock and only when the result is true.
                val enabled = synchronized(autoInit) {
                    autoInit.a()
                    autoInit.c ?: firebaseMessaging.a.j()
                }
                if (enabled) {
                    firebaseMessaging.h()
                }
            }

            11 -> {
                syncQueue()
            }

            12 -> {
                val activity = target as ManageOffensiveKeywordActivity
                (activity.requireBinding() as ActivityManageOffensiveKeywordBinding).multiStateView
                    .setViewState(MultiStateView.ViewState.CONTENT)
            }

            13 -> {
                (target as ActionDialog).refreshViews()
            }

            14 -> {
                val fragment = target as SubscriptionsFragment
                (fragment.requireBinding() as FragmentSubscriptionsBinding).secondaryView.invalidate()
            }

            else ->
                (target as BaseDotsIndicator).e()
        }
    }
}
