/*
 * Holds the views of a form with an email input, a submit button and a multi-state view, plus two
 * included bindings, one for the toolbar and one for the state content. The superclass tracks two
 * local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding2.BaseWhiteToolbarBinding;

import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;
import com.evnevo.familykeeper.ui.custom.MultiStateView;

public abstract class StatefulFormBinding extends ViewDataBinding {

    public final CustomErrorEditTextView emailInput;

    public final BaseWhiteToolbarBinding loadingBinding;

    public final BaseRecyclerBinding stateBinding;

    public final MultiStateView stateView;

    public final LoadingMaterialButton submitButton;

    /**
     * login is stored as submitButton and toolbar as loadingBinding. recyclerView, which is a
     * BaseRecyclerBinding rather than a view, is stored as stateBinding.
     */
    public StatefulFormBinding(Object bindingComponent, View root, LoadingMaterialButton login, CustomErrorEditTextView email, BaseWhiteToolbarBinding toolbar, BaseRecyclerBinding recyclerView, MultiStateView stateView) {
        super(bindingComponent, root, 2);
        this.submitButton = login;
        this.emailInput = email;
        this.loadingBinding = toolbar;
        this.stateBinding = recyclerView;
        this.stateView = stateView;
    }
}
