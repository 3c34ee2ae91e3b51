package app.ui.callbacks

import androidx.core.content.ContextCompat
import androidx.core.content.PackageManagerCompat
import androidx.core.content.UnusedAppRestrictionsConstants
import app.di.UnusedRestrictionListener
import app.dialogs.ActionDialog
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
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
                // Resolve the unused-app-restrictions status; on API 30 and later it is known at
                // once, below 30 it comes from the permission controller's backport service.
                val future = PackageManagerCompat.getUnusedAppRestrictionsStatus(activity)

                // While the restrictions are on, the parent is asked to turn them off, so the app
                // keeps its permissions; the positive button opens the system screen for that.
                future.addListener({
                    when (future.get()) {
                        UnusedAppRestrictionsConstants.API_30_BACKPORT,
                        UnusedAppRestrictionsConstants.API_30,
                        UnusedAppRestrictionsConstants.API_31 -> ActionDialog.newInstance(
                            activity.getString(R.string.lbl_permission_restriction),
                            activity.getString(R.string.msg_permission_restriction_rationale),
                            activity.getString(R.string.lbl_goto_settings),
                            activity.getString(R.string.lbl_later)
                        ).apply {
                            listener = UnusedRestrictionListener(this@MainInstallTimeCoroutine.activity)
                        }.show(activity.supportFragmentManager, "UnusedAppRestrictionsDialog")
                    }
                }, ContextCompat.getMainExecutor(activity))
            }
        }
    }
}
