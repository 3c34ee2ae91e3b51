/*
 * Abstract binding for an account-creation form. A subclass such as SignUpBinding hands in the
 * create button, two checkboxes, the name and email fields, the password view and an included
 * toolbar binding once. bindViews is left for subclasses to define.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding2.BaseWhiteToolbarBinding;
import com.evnevo.familykeeper.ui.custom.CustomCheckBoxView;
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;
import com.evnevo.familykeeper.ui.custom.SafePasswordView;

public abstract class BaseSignUpBinding extends ViewDataBinding {
    public final LoadingMaterialButton createAccountButton;

    public final CustomCheckBoxView termsCheckBox;

    public final CustomCheckBoxView marketingCheckBox;

    public final CustomErrorEditTextView fullNameField;

    public final CustomErrorEditTextView emailField;

    public final SafePasswordView passwordField;

    /**
     * This is the binding of an included layout, not a view. SignUpBinding links it through
     * setContainedBinding and forwards invalidation, pending checks and the lifecycle owner to it.
     */
    public final BaseWhiteToolbarBinding toolbarBinding;

    public BaseSignUpBinding(Object bindingComponent, View root
        , LoadingMaterialButton createAccountButton
        , CustomCheckBoxView termsCheckBox
        , CustomCheckBoxView marketingCheckBox
        , CustomErrorEditTextView fullNameField
        , CustomErrorEditTextView emailField
        , SafePasswordView passwordField
        , BaseWhiteToolbarBinding toolbarBinding
    ) {
        // Reserves one observed-field slot; SignUpBinding's onFieldChange handles local id 0.
        super(bindingComponent, root, 1);
        this.createAccountButton = createAccountButton;
        this.termsCheckBox = termsCheckBox;
        this.marketingCheckBox = marketingCheckBox;
        this.fullNameField = fullNameField;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void bindViews();

}
