/*
 * Click handler for the photo picker rows. Action 0 reports AVATAR and any other value reports
 * REMOVE; both dismiss the sheet whether or not a listener is set.
 */
package app.kids.ui

import android.view.View
import app.permissions.PermissionType

internal class PhotoOptionClick(
    private val owner: PhotoPickerBottomSheet,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                owner.listener?.onOptionSelected(PermissionType.AVATAR)
                owner.dismiss()
            }
            else -> {
                owner.listener?.onOptionSelected(PermissionType.REMOVE)
                owner.dismiss()
            }
        }
    }
}
