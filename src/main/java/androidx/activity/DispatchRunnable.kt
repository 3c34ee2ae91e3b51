/*
 * Runs one of many small deferred actions, picked by the integer kind, against the single target
 * given at construction. Each branch casts target to the type its kind expects, so a mismatched
 * pair fails with a ClassCastException only when run. Beyond that pair the runnable holds no
 * state, and every effect lands on the target or on static fields the branch touches. Kinds 0
 * through 21 have their own branches, and every other value falls through to the dots-indicator
 * branch.
 */
package androidx.activity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.g0_2

import app.ui.handlers.f0_2
import app.ui.handlers.t_2

import com.facebook.GraphRequest
import com.facebook.login.DeviceAuthDialog
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.d_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.l0_2
import com.google.firebase.messaging.u_2
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment
import com.evnevo.familykeeper.ui.custom.MultiStateView
import com.smartlook.sdk.common.utils.CommonKt
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

import coupon.CouponDialog

import app.databinding.KeywordManageBinding as ActivityManageOffensiveKeywordBinding
import databinding.DialogCouponBinding
import app.databinding.PlanSelectionBinding as FragmentSubscriptionsBinding
import java.util.Locale
import java.util.PriorityQueue

import login.w_2

import org.json.JSONArray

/**
 * target is typed Any and read only inside run, so kind alone decides how it is interpreted.
 */
class DispatchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The pending runnable in e is run and then cleared, so running the same target
                // again does nothing; if e.run() throws, the field stays set.
                val e = (target as ComponentActivity.f_2).e
                if (e != null) {
                    e.run()
                    (target as ComponentActivity.f_2).e = null
                }
            }

            1 -> {
                val toolbar = target as Toolbar
                toolbar.invalidateMenu()
            }

            2 -> {
                val connection = target as e0.g_2
                // d records a live binding and is cleared before unbindService; a target whose d
                // is already false throws IllegalStateException rather than unbinding twice.
                if (connection.d) {
                    connection.d = false
                    connection.c.unbindService(connection)
                } else {
                    throw IllegalStateException("bindService must be called before unbind")
                }
            }

            3 -> {
                val progressBar = target as ContentLoadingProgressBar
                System.currentTimeMillis()
                progressBar.setVisibility(View.VISIBLE)
            }

            4 -> (target as androidx.emoji2.text.l_2.b_2).c()
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val list = target as ArrayList<View>
                g0_2.c(4, list)
            }

            6 -> {
                // ON_PAUSE is dispatched only when counter e is zero, and it sets f; ON_STOP
                // follows only when counter d is also zero and f is set, here or earlier, so a
                // stop never comes before a recorded pause; g then marks the stop.
                val owner = target as androidx.lifecycle.g0_2
                val i = owner.i
                if (owner.e == 0) {
                    owner.f = true
                    i.f(androidx.lifecycle.k_2.a_2.ON_PAUSE)
                }
                val i2 = owner.d
                if (i2 == 0 && owner.f) {
                    i.f(androidx.lifecycle.k_2.a_2.ON_STOP)
                    owner.g = true
                }
            }

            7 -> {
                androidx.profileinstaller.c_2.b(
                    target as Context,
                    j.a_2(2),
                    androidx.profileinstaller.c_2.a,
                    false,
                )
            }

            8 -> {
                i_2.i(target)
                throw NullPointerException()
            }

            9 -> {
                // The registration result goes into d, and b.a(e) runs only when f is non-null; a
                // RemoteException from either call is logged under tag ROOM and swallowed, so run
                // never throws it.
                val observerWrapper = target as x1.k_2
                try {
                    val invalidationTracker = observerWrapper.f
                    if (invalidationTracker != null) {
                        observerWrapper.d = invalidationTracker.p0(observerWrapper.g, observerWrapper.a)
                        observerWrapper.b.a(observerWrapper.e)
                    }
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }

            10 -> {
                val appId = target as String
                // The whole branch is skipped when g5.a_2.b returns true for p4.b_2, and any
                // Throwable is passed to g5.a_2.a with that class instead of propagating.
                if (!g5.a_2.b(p4.b_2::class.java)) {
                    try {
                        val bundle = Bundle()
                        val context = l4.p_2.a()
                        val attribution = b5.a_2.a_3.a(context)
                        // extinfo is positional: model, attribution value, "0", a flag from
                        // u4.d_2.c(), then locale; missing values are written as "" so later
                        // entries keep their index, e.g. ["Pixel","","0","1","en_US"].
                        val jSONArray = JSONArray()
                        jSONArray.put(Build.MODEL ?: "")
                        if (attribution?.a() != null) {
                            jSONArray.put(attribution.a())
                        } else {
                            jSONArray.put("")
                        }
                        jSONArray.put("0")
                        jSONArray.put(if (u4.d_2.c()) "1" else "0")
                        // The locale comes from the application's resources and falls back to
                        // Locale.getDefault() when that lookup throws or yields null.
                        val locale = (try {
                            l4.p_2.a().resources.configuration.locale
                        } catch (e: Exception) {
                            null
                        }) ?: Locale.getDefault()
                        jSONArray.put(locale.language + "_" + locale.country)
                        val jSONArrayString = jSONArray.toString()
                        bundle.putString("device_session_id", p4.b_2.a())
                        bundle.putString("extinfo", jSONArrayString)
                        // The path is built with Locale.US as "<appId>/app_indexing_session"; a
                        // null JSON body from the response counts the same as the flag being
                        // false.
                        val jSONObject = GraphRequest.c_2.i(
                            String.format(Locale.US, "%s/app_indexing_session", appId),
                            bundle,
                            null
                        ).c().b
                        val appIndexingEnabled = p4.b_2.g
                        appIndexingEnabled.set(
                            jSONObject != null && jSONObject.optBoolean(
                                "is_app_indexing_enabled",
                                false
                            )
                        )
                        // When disabled, p4.b_2.e is cleared, otherwise p4.b_2.d?.c() is called; h
                        // is reset only on this path, not when an exception was caught.
                        if (!appIndexingEnabled.get()) {
                            p4.b_2.e = null
                        } else {
                            p4.b_2.d?.c()
                        }
                        p4.b_2.h = false
                    } catch (th: Throwable) {
                        g5.a_2.a(p4.b_2::class.java, th)
                    }
                }
            }

            11 -> {
                (target as b5.o_2.a_2).a()
            }

            12 -> {
                val cache = target as t_2
                // Flag d is cleared under lock e before trimming, and condition f is signalled in
                // finally so waiters wake even if listing or deleting throws.
                val condition = cache.f
                val lock = cache.e
                lock.lock()
                try {
                    cache.d = false
                } finally {
                    lock.unlock()
                }
                try {
                    f0_2.a_2.a(w_2.CACHE, "t", "trim started")
                    // Entries come out of the queue in t_2.e_2's comparison order; each file is
                    // logged with its time e and added to the byte and file totals, and a null
                    // listing leaves both at zero so nothing is removed.
                    val queue = PriorityQueue<t_2.e_2>()
                    val files = cache.c.listFiles(t_2.a_2.a)
                    var size = 0L
                    var count = 0L
                    if (files != null) {
                        for (file in files) {
                            val modified = t_2.e_2(file)
                            queue.add(modified)
                            f0_2.a_2.a(
                                w_2.CACHE,
                                "t",
                                "  trim considering time=" + modified.e + " name=" + file.name
                            )
                            size += file.length()
                            count += 1L
                        }
                    }
                    // Remove the oldest files until the cache fits its size and count limits
                    while (size > 1048576 || count > 1024) {
                        // Limits are 1048576 bytes and 1024 files; with 1100 files of 500 bytes,
                        // size is 550000 but count exceeds the limit, so the first 76 queue
                        // entries are removed.
                        val file = queue.remove().d
                        f0_2.a_2.a(w_2.CACHE, "t", "  trim removing " + file.name)
                        // The length is read before delete because a deleted file reports length
                        // 0, which would keep size from ever dropping.
                        size -= file.length()
                        count -= 1L
                        file.delete()
                    }
                } finally {
                    lock.lock()
                    try {
                        condition.signalAll()
                    } finally {
                        lock.unlock()
                    }
                }
            }

            13 -> {
                val deviceAuthDialog = target as DeviceAuthDialog
                deviceAuthDialog.A()
            }

            14 -> {
                val task = target as l5.d_2
                // Same guard pattern as kind 10: skip when g5.a_2.b flags l5.d_2, and route any
                // Throwable to g5.a_2.a.
                if (!g5.a_2.b(l5.d_2::class.java)) {
                    try {
                        task.a()
                    } catch (th: Throwable) {
                        g5.a_2.a(l5.d_2::class.java, th)
                    }
                }
            }

            15 -> {
                (target as nb.d_2).c(false)
            }

            16 -> {
                val firebaseMessaging = target as FirebaseMessaging
                val context = firebaseMessaging.d
                val application = context.getApplicationContext()
                // The preference proxy_notification_initialized in file
                // com.google.firebase.messaging acts as a done marker; once true this branch
                // returns at once, reading through the application context when one exists.
                if ((application ?: context)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)
                ) {
                    return
                }
                // Delegation defaults to true, and only an explicit manifest meta-data boolean
                // overrides it; 128 is PackageManager.GET_META_DATA, without which metaData would
                // not be filled in.
                var delegationEnabled = true
                try {
                    val applicationContext = context.applicationContext
                    val packageManager = applicationContext.packageManager
                    if (packageManager != null) {
                        val applicationInfo = packageManager.getApplicationInfo(
                            applicationContext.packageName,
                            128
                        )
                        if (applicationInfo != null && applicationInfo.metaData != null) {
                            if (applicationInfo.metaData.containsKey(
                                    "firebase_messaging_notification_delegation_enabled"
                                )
                            ) {
                                delegationEnabled = applicationInfo.metaData.getBoolean(
                                    "firebase_messaging_notification_delegation_enabled"
                                )
                            }
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // Delegation stays enabled when the package cannot be resolved
                }
                // Below API 29 only an already-completed task is made; from 29 on, u_2 runs on the
                // current thread with the delegation flag and a completion source.
                if (Build.VERSION.SDK_INT < 29) {
                    Tasks.forResult<Void>(null)
                } else {
                    val taskCompletionSource = TaskCompletionSource<Void>()
                    u_2(context, delegationEnabled, taskCompletionSource).run()
                    taskCompletionSource.task
                }
            }

            17 -> {
                val request = target as l0_2.a_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.a.getAction() + " finishing."
                )
                // trySetResult does not throw if the task was already completed elsewhere, so a
                // late timeout is harmless.
                request.b.trySetResult(null)
            }

            18 -> {
                val activity = target as ManageOffensiveKeywordActivity
                (activity.requireBinding() as ActivityManageOffensiveKeywordBinding).multiStateView
                    .setViewState(MultiStateView.ViewState.CONTENT)
            }

            19 -> {
                val fragment = target as SubscriptionsFragment
                (fragment.requireBinding() as FragmentSubscriptionsBinding).titleText.invalidate()
            }

            20 -> {
                val dialog = target as CouponDialog
                (dialog.binding as DialogCouponBinding).applyButton.setEnabled(
                    d_2.f0(
                        (dialog.binding as DialogCouponBinding).couponInput.getValue()
                    )
                )
            }

            21 -> {
                CommonKt.a(target as kotlin.jvm.functions.Function0<Unit>)
            }

            else -> {
                // Any kind outside 0 to 21, negatives included, ends here.
                val baseDotsIndicator = target as BaseDotsIndicator
                baseDotsIndicator.e()
            }
        }
    }
}
