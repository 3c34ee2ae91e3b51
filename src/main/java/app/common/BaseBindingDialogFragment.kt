/*
 * Generic dialog fragment whose content is a data-binding layout. onCreateDialog inflates the
 * binding, puts its root into a Material alert dialog and chooses the window background.
 * onCreateView then returns that same root, and onViewCreated hands off to the subclass's
 * initViews. The binding lives from onCreateDialog until onDestroy, show and dismiss swallow
 * IllegalStateException, and the listener is told of each dismissal.
 */
package app.common

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class BaseBindingDialogFragment<DB : ViewDataBinding>(
    @LayoutRes val layoutResId: Int,
) : DialogFragment() {
    var binding: DB? = null
    var listener: DialogCallbacks? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        val builder = MaterialAlertDialogBuilder(activity)

        // The lifecycleOwner lets LiveData bound in the layout update while the fragment is alive.
        binding = DataBindingUtil.inflate<DB>(
            requireActivity().layoutInflater, layoutResId,
            null, false
        ).also { binding ->
            binding.lifecycleOwner = this@BaseBindingDialogFragment
            builder.setView(binding.root)
        }

        val dialog = builder.create()

        // getInt gives null only when there are no arguments, which keeps a transparent
        // background, and a missing key gives 0, which is also transparent. Negative values, which
        // include opaque colors such as Color.WHITE (-1), set nothing and leave the builder's
        // default background. The inset is 40 pixels on every side.
        val backgroundColor = arguments?.getInt("EXTRAS_WINDOW_BG_COLOR", 0)
        if (backgroundColor == null) {
            // Set a default background
            val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 40)
            dialog.window?.setBackgroundDrawable(inset)
        } else if (backgroundColor >= 0) {
            // Set a custom background color
            val inset = InsetDrawable(ColorDrawable(backgroundColor), 40)
            dialog.window?.setBackgroundDrawable(inset)
        }

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    /**
     * binding is set in onCreateDialog, which the fragment framework runs before onCreateView for
     * a dialog fragment, and it is null again after onDestroy.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding!!.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Releases the binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed(this)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // A visible fragment under the same tag is dismissed first, so two copies with one tag
            // are not both shown. The new one is then added with state loss allowed, so it can
            // still be shown after the host has saved its state.
            manager.findFragmentByTag(tag)?.let { fragment ->
                if (fragment.isVisible) {
                    try {
                        (fragment as? BaseBindingDialogFragment<*>)?.dismissAllowingStateLoss()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
            }
            manager.beginTransaction().apply {
                add(this@BaseBindingDialogFragment, tag)
                commitAllowingStateLoss()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }


    override fun dismiss() {
        try {
            // Dismisses only when the dialog is showing and the fragment is visible; otherwise the
            // call does nothing.
            if (dialog?.isShowing == true && isVisible) {
                dismissAllowingStateLoss()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    abstract fun initViews()

    interface DialogCallbacks {
        fun onReady()
        fun onShown(dialog: BaseBindingDialogFragment<*>)
        fun onHidden(dialog: BaseBindingDialogFragment<*>)
        fun onDismissed(dialog: DialogFragment)
    }

}
