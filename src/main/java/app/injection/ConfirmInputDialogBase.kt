/*
 * Abstract base that fixes every subclass's layout to dialog_fragment_confirm_input while leaving
 * the binding type open.
 */
package app.injection

import androidx.databinding.ViewDataBinding
import app.common.BaseBindingDialogFragment
import com.evnevo.familykeeper.parentalcontrol.parents.R

abstract class ConfirmInputDialogBase<T : ViewDataBinding> : BaseBindingDialogFragment<T>(R.layout.dialog_fragment_confirm_input)
