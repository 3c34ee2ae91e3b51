/*
 * Base binding for the change-password layout. It holds the update icon, the update button and the
 * old, new and confirmation password views. It also carries an mViewModel field and an abstract
 * setViewModel for supplying a ChangePasswordViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parent.ui.vms.ChangePasswordViewModel;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;
import com.evnevo.familykeeper.ui.custom.SafePasswordView;

public abstract class ChangePasswordBaseBinding extends ViewDataBinding {
    public static final int BINDING_VERSION;
    /**
     * Starts null; nothing in this class assigns it.
     */
    public ChangePasswordViewModel mViewModel;
    public final AppCompatImageView ivUpdatePassword;
    public final LoadingMaterialButton btnUpdatePassword;
    public final SafePasswordView spwdConfirmNewPassword;
    public final SafePasswordView spwdNewPassword;
    public final SafePasswordView spwdOldPassword;

    static {
        BINDING_VERSION = 0;
    }

    public ChangePasswordBaseBinding(Object _bindingComponent, View root,
            AppCompatImageView ivUpdatePassword, LoadingMaterialButton btnUpdatePassword,
            SafePasswordView spwdConfirmNewPassword, SafePasswordView spwdNewPassword,
            SafePasswordView spwdOldPassword) {
        // Passes 1 as the observed local field count, unlike the zero-field bases, reserving one
        // slot for a watched value.
        super(_bindingComponent, root, 1);
        this.ivUpdatePassword = ivUpdatePassword;
        this.btnUpdatePassword = btnUpdatePassword;
        this.spwdConfirmNewPassword = spwdConfirmNewPassword;
        this.spwdNewPassword = spwdNewPassword;
        this.spwdOldPassword = spwdOldPassword;
    }
    /**
     * Concrete subclasses decide how the model reaches the views.
     */
    public abstract void setViewModel(ChangePasswordViewModel viewModel);
}
