/*
 * Turns a denied-site click into a delete confirmation. When the fragment has a non-empty childId
 * and the entry has a website, it shows a ConfirmationDialog in the child fragment manager, with a
 * DeleteConfirmationListener bound to that site. In every other case the click is ignored. The
 * view, position and operation are unused here, because ManageSiteClickListener already filters by
 * operation.
 */
package parent.webprotection

import android.view.View
import app.filter.DenyEntry
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.BaseConfirmationDialog
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.ConfirmationDialog
import com.evnevo.familykeeper.parentalcontrol.parents.R

internal fun DenyClickHandler(
    fragment: WebProtectionSettingsFragment,
): (View, DenyEntry, Int, Int?) -> Unit = { _: View,
      item: DenyEntry,
      _: Int,
      _: Int? ->

    val deleteItem = item.website

    if (fragment.childId.isNotEmpty() && deleteItem != null) {
        ConfirmationDialog.Factory()
            .newInstance(
                BaseConfirmationDialog.DialogConfiguration(
                    title = null,
                    description = R.string.msg_delete_website_confirmation,
                ),
            ).apply {
                // The listener is set before show, so confirming deletes exactly the website
                // captured at click time.
                listener = DeleteConfirmationListener(
                    fragment = fragment,
                    website = deleteItem,
                )
            }.show(fragment.childFragmentManager, ConfirmationDialog.TAG)
    }
}
