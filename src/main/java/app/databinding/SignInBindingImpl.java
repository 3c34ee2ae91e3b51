/*
 * Binds the sign-in screen, whose ids ivHeaderImage through glRight fill slots 1 to 11 of a
 * 12-slot array. Only the root CoordinatorLayout at slot 0 reaches CoordinatorBaseBinding. The
 * binding has no variables or observed fields, and its dirty flag only tracks whether
 * invalidateAll has scheduled a rebind that executeBindings has not yet cleared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class SignInBindingImpl extends CoordinatorBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ivHeaderImage, 1);
        sViewsWithIds.put(R.id.tvWellComeMessage, 2);
        sViewsWithIds.put(R.id.tvSignUpMessage, 3);
        sViewsWithIds.put(R.id.btnSignInWithGoogle, 4);
        sViewsWithIds.put(R.id.btnSignInWithFacebook, 5);
        sViewsWithIds.put(R.id.tvOr, 6);
        sViewsWithIds.put(R.id.btnSignInWithEmail, 7);
        sViewsWithIds.put(R.id.tvAlreadyHaveAndAccount, 8);
        sViewsWithIds.put(R.id.btnLogin, 9);
        sViewsWithIds.put(R.id.glLeft, 10);
        sViewsWithIds.put(R.id.glRight, 11);
    }

    public SignInBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, SignInBindingImpl.sViewsWithIds));
    }

    private SignInBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        super(bindingComponent, view, (CoordinatorLayout)mapBindings[0]);
        // Clears rootLayout's tag after mapping. It then stores the binding on the view under the
        // data binding id so DataBindingUtil can find it.
        this.rootLayout.setTag((Object)null);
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
            // Any nonzero value marks pending work, and nothing in this class reads the bits
            // beyond that.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    /**
     * Returns false for every field, so no observed change ever requests a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
