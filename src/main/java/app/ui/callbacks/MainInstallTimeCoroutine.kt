package app.ui.callbacks

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.activity.h_2
import app.concurrent.ResolvableResult
import app.content.ContextColors
import app.content.PermissionControllerHelper
import app.content.ServiceBindingConnection
import app.os.UserState
import app.tasks.ResultCallback
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

internal class MainInstallTimeCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke() {
        // The check runs only for a non-null pending child, when some child is paired and the app
        // was first installed over a day ago.
        activity.parentSessionViewModel.pendingChildFlow.collect { child ->
            if (child == null) return@collect

            val firstInstallTime = activity.packageManager
                .getPackageInfo(activity.packageName, 0)
                .firstInstallTime

            // Example: installed 30 hours ago gives 108,000,000 ms, which is more than 86,400,000
            // ms, so the check runs. At 20 hours it does not.
            val installedLongAgo = System.currentTimeMillis() - firstInstallTime >
                TimeUnit.DAYS.toMillis(1)
            val hasPairedChild = activity.parentSessionViewModel.childrenFlow.value
                .any { it.isPaired }

            if (hasPairedChild && installedLongAgo) {
                // Resolve the unused-app-restrictions status, then report it on the main thread
                val future = ResolvableResult<Int>()

                // The first matching branch decides, so the order matters. A locked user or a
                // target SDK below 30 gives 0, and no permission controller gives 1. On API 30 and
                // 31 or later, the code depends on the auto-revoke whitelist and the target SDK.
                when {
                    !UserState.isUnlocked(activity) -> {
                        future.set(0)
                        Log.e("PackageManagerCompat", "User is in locked direct boot mode")
                    }
                    !PermissionControllerHelper.hasPermissionController(activity.packageManager) -> {
                        future.set(1)
                    }
                    activity.applicationInfo.targetSdkVersion < Build.VERSION_CODES.R -> {
                        future.set(0)
                        Log.e("PackageManagerCompat", "Target SDK version below API 30")
                    }
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                        if (activity.packageManager.isAutoRevokeWhitelisted) {
                            future.set(2)
                        } else if (activity.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S) {
                            future.set(5)
                        } else {
                            future.set(4)
                        }
                    }
                    Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> {
                        if (activity.packageManager.isAutoRevokeWhitelisted) {
                            future.set(2)
                        } else {
                            future.set(4)
                        }
                    }
                    else -> {
                        // Below API 30 the result comes from the permission controller's backport
                        // service and completes later, through the connection.
                        val connection = ServiceBindingConnection(activity)

                        future.addListener(
                            h_2(connection, 2),
                            Executors.newSingleThreadExecutor()
                        )

                        // A connection may be bound only once. The future is attached before
                        // bindService so it is in place when the connection is made.
                        check(!connection.bound) {
                            "Each UnusedAppRestrictionsBackportServiceConnection can only be bound once."
                        }
                        connection.bound = true
                        connection.result = future

                        activity.bindService(
                            Intent(
                                "android.support.unusedapprestrictions.action.CustomUnusedAppRestrictionsBackportService"
                            ).setPackage(
                                PermissionControllerHelper.getPermissionControllerPackageName(activity.packageManager)
                            ),
                            connection,
                            Context.BIND_AUTO_CREATE
                        )
                    }
                }

                // This is added after every branch. For branches that set a value directly, the
                // future is already complete, and the result is delivered on the main executor.
                future.addListener(ResultCallback(10, activity, future), ContextColors.getMainExecutor(activity))
            }
        }
    }
}
