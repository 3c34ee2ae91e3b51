/*
 * Binds the login screen, which has no variables or observed fields. mapBindings collects 11 views
 * by id, but only the view at slot 3 is passed up as CoordinatorBinding's container. A dirty flag,
 * set by invalidateAll and cleared by executeBindings, drives hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;

public final class LoginBindingImpl extends CoordinatorBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ivHeaderImage, 1);
        sViewsWithIds.put(R.id.tvWelcome, 2);
        sViewsWithIds.put(R.id.cvEmail, 3);
        sViewsWithIds.put(R.id.cvPassword, 4);
        sViewsWithIds.put(R.id.btnLogin, 5);
        sViewsWithIds.put(R.id.tvDontHaveAndAccount, 6);
        sViewsWithIds.put(R.id.btnSignUp, 7);
        sViewsWithIds.put(R.id.btnForgotPassword, 8);
        sViewsWithIds.put(R.id.glLeft, 9);
        sViewsWithIds.put(R.id.glRight, 10);
    }

    public LoginBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, LoginBindingImpl.sViewsWithIds));
    }

    private LoginBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        // The container is cvEmail, not the root. The ids run from ivHeaderImage at 1 to glRight
        // at 10, so slot 3 is cvEmail.
        super(bindingComponent, view, (CustomErrorEditTextView)mapBindings[3]);
        ((CoordinatorLayout)mapBindings[0]).setTag((Object)null);
        // Storing the binding on the root view lets DataBindingUtil.getBinding find it from that
        // view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending. executeBindings writes nothing, so the value 2
            // is only ever read as nonzero.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
