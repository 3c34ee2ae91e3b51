/*
 * Declares the single method that injects an EncryptMasterKeyDialogFragment's dependencies.
 */
package app.injection;

import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment;

public interface EncryptMasterKeyInjector {
    public abstract void injectEncryptMasterKeyDialog(final EncryptMasterKeyDialogFragment f);
}
