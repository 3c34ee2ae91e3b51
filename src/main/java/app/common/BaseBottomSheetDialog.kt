/*
 * Bottom sheet base whose show replaces a visible sheet that has the same tag and whose dismiss
 * acts only while the sheet is showing; both ignore IllegalStateException.
 */
package app.common

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Because super is not called, no instance state is saved for the sheet.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        //NoOp
    }

    override fun dismiss() {
        try {
            if (dialog?.isShowing == true && isVisible) {
                dismissAllowingStateLoss()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.findFragmentByTag(tag)?.let { fragment ->
                if (fragment.isVisible) {
                    (fragment as? BaseBottomSheetDialog)?.dismiss()
                }
            }
            manager.beginTransaction().apply {
                add(this@BaseBottomSheetDialog, tag)
                commitAllowingStateLoss()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
