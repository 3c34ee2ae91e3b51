/*
 * Base activity that runs initLayout after the platform's onCreate, and can show the dialog that
 * takes an encrypted master key, its hash and a family id. The activity registers itself as that
 * dialog's dismiss listener, so a dismissal opens KeySyncActivity and finishes this activity.
 */
package app.di

import android.os.Bundle
import javax.inject.Inject
import app.common.BaseActivity
import app.core.SharedPreferencesStore
import app.navigation.startActivity
import com.evnevo.familykeeper.parent.ui.activities.KeySyncActivity
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment
import com.evnevo.familykeeper.parentalcontrol.parents.R

abstract class BaseKeySyncActivity : BaseActivity(),
    EncryptMasterKeyDialogFragment.DismissListener {

    @Inject
    lateinit var prefs: SharedPreferencesStore

    var state: Int = 0

    final override fun onDismiss() {
        KeySyncActivity::class.startActivity(this, isFinish = true)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLayout()
    }

    fun showEncryptMasterKeyDialog(
        encryptMasterKey: String,
        masterKeyHash: String,
        familyId: String
    ) {
        // The dialog is configured with setMasterPassword set to false and the
        // submit-security-password description. Its listener is set before show, so onDismiss
        // above runs here.
        EncryptMasterKeyDialogFragment.Factory.newInstance(
            EncryptMasterKeyDialogFragment.DialogConfiguration(
                description = getString(R.string.lbl_submit_security_password_desc),
                setMasterPassword = false
            ),
            encryptMasterKey,
            masterKeyHash,
            familyId
        ).also {
            it.dismissListener = this
        }
            .show(supportFragmentManager, "EncryptMasterKeyDialogFragment")
    }

    abstract fun initLayout()
}
