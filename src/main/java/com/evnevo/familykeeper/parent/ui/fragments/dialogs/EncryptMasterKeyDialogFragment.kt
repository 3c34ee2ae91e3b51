/*
 * Shows a dialog that either sets a new master password or unlocks an existing encrypted master
 * key, depending on the setMasterPassword flag of a parcelled DialogConfiguration.
 * Factory.newInstance packs the configuration, encrypted key, key hash and family id into the
 * fragment arguments, and initViews reads them back under the same keys. initViews then binds the
 * configuration, wires the password fields and registers observers on EncryptMasterKeyViewModel. A
 * submit, from a button or a keyboard action, goes through submitMasterPassword, which starts
 * encryption or decryption in the view model's scope, while updateButtons and updateSubmitButton
 * switch the buttons between loading and idle looks.
 */
package com.evnevo.familykeeper.parent.ui.fragments.dialogs

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHub
import app.analytics.events.TrackedEvent as AnalyticsEventNames
import app.analytics.events.EventType
import app.databinding.EncryptMasterKeyDialogBinding
import app.extensions.SnackbarUtils
import app.extensions.ViewUtils
import app.extensions.launchRepeatOnLifecycle
import app.injection.BaseDialogFragment
import app.injection.EncryptMasterKeyObserverJob
import app.injection.PasswordEnabledHandler
import app.injection.PasswordFieldListener
import app.injection.PasswordMatchHandler
import app.injection.PasswordMismatchHandler
import app.injection.PasswordRequirementsHandler
import app.injection.PasswordSaveHandler
import app.injection.PasswordValidityListener
import app.injection.SubmitPasswordHandler
import app.parent.coroutines.encryptMasterKey
import app.ui.handlers.ClickDispatcher
import app.ui.listeners.SwitchClickListener
import com.evnevo.familykeeper.parent.ui.vms.AccountViewModel
import com.evnevo.familykeeper.parent.ui.vms.DecryptMasterKeyCoroutine
import com.evnevo.familykeeper.parent.ui.vms.EncryptMasterKeyViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.DispatchingClickListener

class EncryptMasterKeyDialogFragment : BaseDialogFragment() {
    /**
     * Run by dismissFragment only when it is asked to notify, so a plain dismiss() never reaches
     * it.
     */
    fun interface DismissListener {
        fun onDismiss()
    }
    /**
     * The code here treats only setMasterPassword == true as setup mode, so null and false both
     * lead to the unlock path.
     */
    data class DialogConfiguration(
        val title: CharSequence? = null,
        val description: CharSequence? = null,
        val positiveButtonTitle: CharSequence? = null,
        val negativeButtonTitle: CharSequence? = null,
        val setMasterPassword: Boolean? = true,
        val minLength: Int = 8,
        val maxLength: Int = 16,
        val isCancellable: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * A Parcel has no field names, so this write order must match the read order in CREATOR
         * exactly, and any new field must be added at the same position in both.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            TextUtils.writeToParcel(title, out, flags)
            TextUtils.writeToParcel(description, out, flags)
            TextUtils.writeToParcel(positiveButtonTitle, out, flags)
            TextUtils.writeToParcel(negativeButtonTitle, out, flags)
            // A present flag precedes the nullable boolean value
            setMasterPassword?.let { out.writeInt(1); out.writeInt(if (it) 1 else 0) } ?: out.writeInt(0)
            out.writeInt(minLength)
            out.writeInt(maxLength)
            out.writeInt(if (isCancellable) 1 else 0)
        }
        companion object {
            /**
             * Android finds CREATOR as a static field by reflection, which is why it is exposed
             * with JvmField.
             */
            @JvmField val CREATOR: Parcelable.Creator<DialogConfiguration> = object : Parcelable.Creator<DialogConfiguration> {
                override fun createFromParcel(parcel: Parcel): DialogConfiguration {
                    // Kotlin evaluates these arguments left to right, which keeps the reads in
                    // write order. For setMasterPassword, a leading 0 gives null with no second
                    // read, while a leading 1 reads one more int: the ints 1,0 give false and 1,1
                    // give true.
                    return DialogConfiguration(
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0
                    )
                }
                // Part of the Parcelable contract for typed arrays, and every entry starts as
                // null.
                override fun newArray(size: Int): Array<DialogConfiguration?> = arrayOfNulls(size)
            }
        }
    }

    @Inject lateinit var analytics: AnalyticsHub
    val accountViewModel = activityViewModels<AccountViewModel>()
    val viewModel: EncryptMasterKeyViewModel by viewModels()

    /**
     * These three values are filled from the arguments in initViews and stay "" when a key is
     * absent. They are passed unchanged to DecryptMasterKeyCoroutine.
     */
    private var encryptedMasterKey = ""
    private var masterKeyHash = ""
    private var familyId = ""
    var dismissListener: DismissListener? = null
    var configuration: DialogConfiguration? = null
    private var loadingState = false
    var submitEnabled = false

    /**
     * The non-null assertion throws if this is read before the data binding exists or after it is
     * cleared, so use it only while the view is alive.
     */
    val binding get() = dataBinding!! as EncryptMasterKeyDialogBinding

    /**
     * Ignores the action id and key event, so any editor action on a field it is attached to
     * dismisses the snackbar on that field and attempts a submit.
     */
    private val imeActionListener: (View?, Int, KeyEvent?) -> Unit = { view, _, _ ->
        view?.let { SnackbarUtils.dismiss(it) }
        submitMasterPassword()
    }

    /**
     * When arguments are null, the run block is skipped entirely, so configuration stays null and
     * the unlock-mode setup below is used.
     */
    override fun initViews() {
        arguments?.run {
            encryptedMasterKey = getString("encryptedMasterKey", "")
            masterKeyHash = getString("masterKeyHash", "")
            familyId = getString("familyId", "")
            // dismissFragment does not return from this method, so the setup below still runs,
            // with configuration left null.
            if (containsKey("Configurations")) {
                val conf = getParcelable<DialogConfiguration>("Configurations")
                if (conf != null) {
                    // Only an explicit true logs the setup impression, and null or false logs the
                    // login impression.
                    if (conf.setMasterPassword == true)
                        analytics.logEvent(EventType.ImpressionEvent.instance, AnalyticsEventNames.MasterKeySetupPopup.instance)
                    else
                        analytics.logEvent(EventType.ImpressionEvent.instance, AnalyticsEventNames.MasterKeyLoginPopup.instance)
                    binding.setConfiguration(conf)
                    configuration = conf
                } else {
                    dismissFragment()
                }
            } else {
                dismissFragment()
            }
        }

        val strengthLevel = PasswordFieldListener(this)
        binding.passwordView.onStrengthLevel = strengthLevel
        binding.passwordView.setPasswordStrengthHint(null)
        binding.passwordView.binding.passwordEditText.inputPasswordEditText.setMaxLength(16)

        // Setting a new master password also asks for a confirmation field
        if (configuration?.setMasterPassword == true) {
            val validityListener = PasswordValidityListener(this)
            binding.confirmPasswordView.onStrengthLevel = validityListener
            binding.confirmPasswordView.setPasswordStrengthHint(null)
            binding.confirmPasswordView.binding.passwordEditText.inputPasswordEditText.setMaxLength(16)
            // In setup mode the confirm button is hidden. Next on the first field moves focus to
            // the confirmation field, and Done there triggers the submit.
            binding.confirmButton.visibility = View.GONE
            binding.passwordView.setImeOptions(EditorInfo.IME_ACTION_NEXT)
            binding.confirmPasswordView.setImeOptions(EditorInfo.IME_ACTION_DONE)
            binding.confirmPasswordView.setOnEditorActionListener(imeActionListener)
        } else {
            binding.passwordView.setImeOptions(EditorInfo.IME_ACTION_DONE)
            binding.passwordView.setOnEditorActionListener(imeActionListener)
        }

        binding.confirmButton.setOnClickListener(ClickDispatcher(this, 11))
        binding.loadingButton.setOnClickListener(SwitchClickListener(this, 13))
        binding.cancelButton.setOnClickListener(DispatchingClickListener(this, 7))

        // This observer is registered in both modes, and the ones below depend on the mode. All of
        // them use the fragment itself as lifecycle owner.
        viewModel.masterKeyValidView.observe(this, PasswordSaveHandler(this))

        if (configuration?.setMasterPassword == true) {
            viewModel.canSubmit.observe(this, PasswordRequirementsHandler(this))
            viewModel.confirmKeyValidView.observe(this, SubmitPasswordHandler(this))
            viewModel.canSave.observe(this, PasswordMatchHandler(this))
            viewModel.passwordsMatch.observe(this, PasswordMismatchHandler(this))
        } else {
            viewModel.canReset.observe(this, PasswordEnabledHandler(this))
        }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { EncryptMasterKeyObserverJob(this@EncryptMasterKeyDialogFragment).observeState() }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { observeMasterKeyState() }
    }

    /**
     * Does nothing while loadingButton is disabled, so the keyboard path obeys the same enablement
     * as the button.
     */
    fun submitMasterPassword() {
        if (binding.loadingButton.isEnabled) {
            val pwdText = binding.passwordView.getPassword()
            if (configuration?.setMasterPassword == true) {
                // viewModelScope launches on the main dispatcher by default, so encryptMasterKey
                // starts there, while decryption below runs on Dispatchers.IO. Only the first
                // field's text is passed, and the confirmation field is not read here.
                viewModel.viewModelScope.launch { encryptMasterKey(viewModel, pwdText) }
                analytics.logEvent(EventType.ClickEvent.instance, AnalyticsEventNames.MasterKeySetupPopupSubmit.instance)
            } else {
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = DecryptMasterKeyCoroutine(viewModel, encryptedMasterKey, masterKeyHash, pwdText, familyId)
                )
                analytics.logEvent(EventType.ClickEvent.instance, AnalyticsEventNames.MasterKeyLoginSubmit.instance)
            }
        }
    }

    /**
     * This reverses updateButtons: loading is hidden on the submit button and the cancel button is
     * shown again.
     */
    fun updateSubmitButton() {
        binding.loadingButton.hideLoading(loadingState)
        ViewUtils.show(binding.cancelButton)
    }
    /**
     * The default false means the dismissals in initViews do not notify the listener. When the
     * flag is true, the listener runs before dismiss().
     */
    fun dismissFragment(notifyListener: Boolean = false) {
        if (notifyListener) {
            dismissListener?.onDismiss()
        }
        dismiss()
    }

    /**
     * Clears any snackbar anchored to the submit button, shows its loading state and hides cancel,
     * so the user cannot cancel mid-operation through that button.
     */
    fun updateButtons() {
        SnackbarUtils.dismiss(binding.loadingButton)
        binding.loadingButton.showLoading(loadingState)
        ViewUtils.hide(binding.cancelButton)
    }

    object Factory {
        /**
         * The argument keys here must match the getString and getParcelable keys in initViews. A
         * mismatch leaves values empty or dismisses the dialog.
         */
        fun newInstance(dialogConfigurations: DialogConfiguration, encryptMasterKey: String, masterKeyHash: String, familyId: String): EncryptMasterKeyDialogFragment {
            val fragment = EncryptMasterKeyDialogFragment()
            val bundle = Bundle().apply {
                putParcelable("Configurations", dialogConfigurations)
                putString("encryptedMasterKey", encryptMasterKey)
                putString("masterKeyHash", masterKeyHash)
                putString("familyId", familyId)
            }
            fragment.arguments = bundle
            // isCancelable is set on the fragment directly, because initViews never reads
            // isCancellable back from the arguments.
            fragment.isCancelable = dialogConfigurations.isCancellable
            return fragment
        }
    }
}
