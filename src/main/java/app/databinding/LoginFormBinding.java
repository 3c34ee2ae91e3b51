/*
 * Holds the views of a credentials form: email, password and confirm-password inputs, a submit
 * button, a spinner and an included toolbar binding. The constructor only stores them, and the
 * superclass tracks one local field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding2.BaseWhiteToolbarBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;

public abstract class LoginFormBinding extends ViewDataBinding {

    public final CustomErrorEditTextView confirmPasswordInput;

    public final CustomErrorEditTextView emailInput;

    public final BaseWhiteToolbarBinding loadingBinding;

    public final CustomErrorEditTextView passwordInput;

    public final LoadingMaterialButton submitButton;

    public final SpinKitView spinner;

    /**
     * login is stored as submitButton, toolbar as loadingBinding and loadingView as spinner.
     */
    public LoginFormBinding(Object bindingComponent, View root, LoadingMaterialButton login, CustomErrorEditTextView email, CustomErrorEditTextView password, CustomErrorEditTextView confirmPassword, BaseWhiteToolbarBinding toolbar, SpinKitView loadingView) {
        super(bindingComponent, root, 1);
        this.submitButton = login;
        this.emailInput = email;
        this.passwordInput = password;
        this.confirmPasswordInput = confirmPassword;
        this.loadingBinding = toolbar;
        this.spinner = loadingView;
    }
}
