package app.kids.ui

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import app.common.BaseBindingDialogFragment
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment

/**
 * Buttons of the notification-permission rationale: "go to settings" opens this app's
 * notification settings, "later" only closes the dialog.
 */
class PermissionDialogListener(private val fragment: KidsFragment) :
    BaseBindingDialogFragment.DialogCallbacks {

    override fun onReady() {}

    override fun onShown(dialog: BaseBindingDialogFragment<*>) {
        val context = fragment.context ?: return
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        fragment.startActivity(intent)
    }

    override fun onHidden(dialog: BaseBindingDialogFragment<*>) {}

    override fun onDismissed(dialog: DialogFragment) {}
}
