/*
 * Fills a password dialog from a DialogConfiguration: title, description, button labels, password
 * hints and length limits. setConfiguration or invalidateAll sets a dirty bit and requests a
 * rebind. executeBindings then takes the flags, adds one branch bit for each derived boolean, and
 * uses those bits to choose which hint strings and lengths to build. Empty or missing
 * configuration texts fall back to string resources. A missing configuration yields 16 as both
 * minimum and maximum length. Changes made inside the configuration object are not observed,
 * because onFieldChange always returns false.
 */
package app.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment.DialogConfiguration
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton
import com.evnevo.familykeeper.ui.custom.SafePasswordView

/**
 * Indices 0 to 6 are views bound by layout tag; index 7 is the button found by id through
 * sViewsWithIds.
 */
class DialogEncryptMasterKeyBindingImpl private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>,
) : EncryptMasterKeyDialogBinding(
    component,
    root,
    bindings[1] as MaterialButton?,
    bindings[7] as MaterialButton?,
    bindings[4] as LoadingMaterialButton?,
    bindings[0] as MaterialCardView?,
    bindings[6] as SafePasswordView?,
    bindings[5] as SafePasswordView?,
    bindings[3] as MaterialTextView?,
    bindings[2] as MaterialTextView?
) {

    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds)
    )

    /**
     * Bit 1 marks a new configuration and bit 2 a full invalidation; the mask 3 used in
     * executeBindings means either. It starts with every bit set until init's invalidateAll sets
     * it to 2.
     */
    private var mDirtyFlags = -1L

    /**
     * Clears the binding tags on the seven tag-bound views; the id-bound button at index 7 keeps
     * its tag.
     */
    init {
        this.cancelButton.tag = null
        this.loadingButton.tag = null
        this.cardView.tag = null
        this.passwordView.tag = null
        this.confirmPasswordView.tag = null
        this.errorText.tag = null
        this.titleText.tag = null

        root.setTag(androidx.databinding.library.R.id.dataBinding, this)

        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L)
                return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean {
        return false
    }

    override fun setConfiguration(configuration: DialogConfiguration?) {
        this.mConfiguration = configuration

        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        // BR id of the bound configuration variable
        notifyPropertyChanged(com.evnevo.familykeeper.BR.configuration)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Returns true only for the configuration id, after routing it through setConfiguration;
        // any other id is left unset.
        var variableSet = true
        if (com.evnevo.familykeeper.BR.configuration == variableId) {
            setConfiguration(variable as DialogConfiguration?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Takes and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val configuration: DialogConfiguration? = this.mConfiguration

        var multipleDevicesText: CharSequence?
        var submitText: CharSequence?
        var securityPasswordDescText: CharSequence?
        var cancelText: CharSequence?
        val configurationMissing: Boolean
        val cancelTextIsEmpty: Boolean
        val multipleDevicesTextIsEmpty: Boolean
        val submitTextIsEmpty: Boolean
        val isNewPassword: Boolean
        val securityPasswordDescIsEmpty: Boolean
        val usePlainHint: Boolean
        val hideProgressAndHint: Boolean
        val passwordVisibility: Int

        // Either trigger bit means a full pass. Otherwise every derived value gets a neutral
        // default, and none of the writes at the end run.
        if ((dirtyFlags and 3L) != 0L) {
            val newPassword: Boolean?
            if (configuration != null) {
                cancelText = configuration.negativeButtonTitle
                multipleDevicesText = configuration.title
                submitText = configuration.positiveButtonTitle
                // A null configuration leaves newPassword null, and safeUnbox below turns that
                // into false.
                newPassword = configuration.setMasterPassword
                securityPasswordDescText = configuration.description
            } else {
                cancelText = null
                securityPasswordDescText = null
                multipleDevicesText = null
                submitText = null
                newPassword = null
            }
            configurationMissing = configuration == null
            if ((dirtyFlags and 0x10013L) != 0L) {
                // Bit 8 or 4 records whether the configuration is missing, and 0x8000 or 0x4000
                // records the same thing again. Bit 4 and bit 0x4000 later gate reading minLength
                // and maxLength from the configuration.
                dirtyFlags = dirtyFlags or (if (configurationMissing) 8L else 4L)
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (configurationMissing) 0x8000L else 0x4000L)
            }
            cancelTextIsEmpty = TextUtils.isEmpty(cancelText)
            multipleDevicesTextIsEmpty = TextUtils.isEmpty(multipleDevicesText)
            submitTextIsEmpty = TextUtils.isEmpty(submitText)
            isNewPassword = safeUnbox(newPassword)
            securityPasswordDescIsEmpty = TextUtils.isEmpty(securityPasswordDescText)
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (cancelTextIsEmpty) 2048L else 1024L)
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (multipleDevicesTextIsEmpty) 8192L else 4096L)
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (submitTextIsEmpty) 8388608L else 4194304L)
            }
            if ((dirtyFlags and 3L) != 0L) {
                // A new password sets one group of bits and an existing password the other. Of
                // these, only 0x10000 is read later: it decides whether the confirm hint is built
                // from the length format.
                dirtyFlags = if (isNewPassword) {
                    dirtyFlags or 0x200L or 0x20000L or 0x80000L or 2097152L
                } else {
                    dirtyFlags or 0x100L or 0x10000L or 0x40000L or 1048576L
                }
            }
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (securityPasswordDescIsEmpty) 128L else 64L)
            }
            usePlainHint = isNewPassword
            hideProgressAndHint = !isNewPassword
            passwordVisibility = if (isNewPassword) View.VISIBLE else View.GONE
            if ((dirtyFlags and 3L) != 0L) {
                // Bit 0x10 (no plain hint, so an existing password) is what allows lengthHint to
                // be built below.
                dirtyFlags = dirtyFlags or (if (usePlainHint) 0x20L else 0x10L)
            }
        } else {
            securityPasswordDescText = null
            multipleDevicesText = null
            submitText = null
            cancelText = null
            passwordVisibility = 0
            configurationMissing = false
            usePlainHint = false
            hideProgressAndHint = false
            isNewPassword = false
            cancelTextIsEmpty = false
            multipleDevicesTextIsEmpty = false
            submitTextIsEmpty = false
            securityPasswordDescIsEmpty = false
        }

        // Nonzero whenever setConfiguration or invalidateAll ran, so the branch bits added above
        // are present in every pass that uses them.
        val rebindFlags = 3L and dirtyFlags
        // Empty texts of the configuration fall back to the default labels
        if (rebindFlags != 0L) {
            if (securityPasswordDescIsEmpty) {
                securityPasswordDescText = errorText.resources.getString(R.string.lbl_submit_security_password_desc)
            }
            if (cancelTextIsEmpty) {
                cancelText = cancelButton.resources.getString(R.string.lbl_cancel)
            }
            if (multipleDevicesTextIsEmpty) {
                multipleDevicesText = titleText.resources.getString(R.string.lbl_multiple_devices_password)
            }
            if (submitTextIsEmpty) {
                submitText = loadingButton.resources.getString(R.string.lbl_submit)
            }
        } else {
            securityPasswordDescText = null
            multipleDevicesText = null
            submitText = null
            cancelText = null
        }

        var minLengthInt: Int
        var maxLengthInt: Int
        if ((0x4004L and dirtyFlags) != 0L) {
            // Reads the limits only when the configuration exists. A missing configuration leaves
            // 0 here, and the 16 defaults below replace it.
            minLengthInt = if ((4L and dirtyFlags) != 0L && configuration != null) configuration.minLength else 0
            maxLengthInt = if ((dirtyFlags and 0x4000L) != 0L && configuration != null) configuration.maxLength else 0
        } else {
            maxLengthInt = 0
            minLengthInt = 0
        }

        val lengthHint: String?
        var confirmHint: String?
        if ((dirtyFlags and 0x10013L) != 0L) {
            // Example: with no configuration, isNewPassword is false, bits 0x10 and 0x10000 are
            // set, and both hints become hint_password_s formatted with 16. A configuration with
            // setMasterPassword false and minLength 8 formats both hints with 8 instead.
            if (configurationMissing) {
                minLengthInt = 16
            }
            lengthHint = if ((dirtyFlags and 0x10L) != 0L) {
                passwordView.resources.getString(R.string.hint_password_s, minLengthInt)
            } else {
                null
            }
            confirmHint = if ((dirtyFlags and 0x10000L) != 0L) {
                confirmPasswordView.resources.getString(R.string.hint_password_s, minLengthInt)
            } else {
                null
            }
        } else {
            lengthHint = null
            confirmHint = null
            minLengthInt = 0
        }

        if (rebindFlags != 0L) {
            if (configurationMissing) {
                maxLengthInt = 16
            }
        } else {
            maxLengthInt = 0
        }

        val hint: String?
        if (rebindFlags != 0L) {
            // For a new password both views show the plain hint_password, so the length-formatted
            // hints are replaced; otherwise they are kept.
            hint = if (usePlainHint) passwordView.resources.getString(R.string.hint_password) else lengthHint
            if (isNewPassword) {
                confirmHint = confirmPasswordView.resources.getString(R.string.hint_password)
            }
        } else {
            hint = null
            confirmHint = null
        }

        if (rebindFlags != 0L) {
            TextViewBindingAdapter.setText(cancelButton, cancelText)
            TextViewBindingAdapter.setText(loadingButton, submitText)
            // Only passwordView is hidden when no new password is being set; confirmPasswordView
            // keeps its visibility.
            passwordView.visibility = passwordVisibility
            passwordView.hideProgressAndHint = hideProgressAndHint
            // Every pass that reaches this block has built both hints, either from the plain hint
            // or from the length format, before these non-null assertions run.
            passwordView.setHint(hint!!)
            passwordView.maxLength = maxLengthInt
            passwordView.minLength = minLengthInt
            passwordView.validatePasswordStrength = isNewPassword
            confirmPasswordView.hideProgressAndHint = hideProgressAndHint
            confirmPasswordView.setHint(confirmHint!!)
            confirmPasswordView.maxLength = maxLengthInt
            confirmPasswordView.minLength = minLengthInt
            confirmPasswordView.validatePasswordStrength = isNewPassword
            TextViewBindingAdapter.setText(errorText, securityPasswordDescText)
            TextViewBindingAdapter.setText(titleText, multipleDevicesText)
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        /**
         * Only the button at index 7 is located by id; every other bound view is found by its
         * layout tag.
         */
        init {
            sViewsWithIds.put(R.id.btnLooseData, 7)
        }
    }
}
