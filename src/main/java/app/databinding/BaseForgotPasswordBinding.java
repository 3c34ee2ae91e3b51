/*
 * Abstract binding for a password-reset form. It holds final references to the submit button, the
 * email field and the toolbar, plus a mutable view model slot that subclasses fill through
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.evnevo.familykeeper.parent.ui.vms.ForgotPasswordViewModel;
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;

public abstract class BaseForgotPasswordBinding extends ViewDataBinding {
    public final LoadingMaterialButton submitButton;

    public final CustomErrorEditTextView emailField;

    public final MaterialToolbar toolbar;

    public ForgotPasswordViewModel mViewModel;

    public BaseForgotPasswordBinding(Object bindingComponent, View root
        , LoadingMaterialButton submitButton
        , CustomErrorEditTextView emailField
        , MaterialToolbar toolbar
    ) {
        // Reserves one observed-field slot, so a subclass can register one observable from the
        // view model under local id 0.
        super(bindingComponent, root, 1);
        this.submitButton = submitButton;
        this.emailField = emailField;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ForgotPasswordViewModel viewModel);

}
