package app.injection;

import com.evnevo.familykeeper.parent.ui.fragments.dialogs.ConfirmationDialog;

/**
 * InjectableConfirmationDialog calls this once, on first attach. The component from
 * generatedComponent() must implement it.
 */
public interface ConfirmationDialogInjector {
    public abstract void injectConfirmationDialog(final ConfirmationDialog dialog);
}
