package app.di

import android.content.Intent
import android.content.Intent.ACTION_AUTO_REVOKE_PERMISSIONS
import android.net.Uri
import android.os.Build
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.core.content.PackageManagerCompat
import androidx.fragment.app.DialogFragment
import app.common.BaseBindingDialogFragment

/**
 * Dialog callbacks. Only onShown acts; the other callbacks are empty.
 */
class UnusedRestrictionListener(val activity: ParentBaseActivity<*>) :
    BaseBindingDialogFragment.DialogCallbacks {

    override fun onReady() {}

    // Opens the system screen where the unused app restrictions of this app are managed.
    override fun onShown(dialog: BaseBindingDialogFragment<*>) {
        val packageName = activity.packageName
        // If the check fails, onShown returns and no settings screen is
        // opened.
        if (!PackageManagerCompat.areUnusedAppRestrictionsAvailable(activity.packageManager)) {
            return
        }
        // On Android 12 and later the app details screen is opened. On 11,
        // ACTION_AUTO_REVOKE_PERMISSIONS is used. Below 11 the intent is also pinned to a package,
        // and no settings screen is opened when none is found.
        val intent = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> Intent(
                ACTION_APPLICATION_DETAILS_SETTINGS
            ).setData(Uri.fromParts("package", packageName, null))
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Intent(
                ACTION_AUTO_REVOKE_PERMISSIONS
            ).setData(
                Uri.fromParts("package", packageName, null)
            )
            else -> Intent(ACTION_AUTO_REVOKE_PERMISSIONS)
                .setData(Uri.fromParts("package", packageName, null))
                .setPackage(PackageManagerCompat.getPermissionRevocationVerifierApp(activity.packageManager) ?: return)
        }
        // The launcher's result callback is empty, so whatever the settings screen returns is
        // ignored.
        activity.resultLauncher.launch(intent)
    }

    override fun onHidden(dialog: BaseBindingDialogFragment<*>) {}

    override fun onDismissed(dialog: DialogFragment) {}
}
