/*
 * Binds the sign-up form, which includes a white toolbar layout whose own binding sits in slot 1.
 * The constructor maps ten slots using the include table, passes seven entries to the base class
 * and registers the toolbar binding as contained. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to the toolbar binding, so the two
 * rebind together. This binding has no variables and writes nothing itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding2.BaseWhiteToolbarBinding;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.CustomCheckBoxView;
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;
import com.evnevo.familykeeper.ui.custom.SafePasswordView;

public final class SignUpBinding extends BaseSignUpBinding {

    /**
     * Sized to the same ten slots as the mapBindings call below.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray viewIdIndices;
    public long dirtyFlags = -1L;

    static {
        // The root at slot 0 contains one include of base_white_toolbar, whose binding goes into
        // slot 1. The name, index and layout arrays line up by position.
        includes.setIncludes(0,
                new String[]{"base_white_toolbar"},
                new int[]{1},
                new int[]{R.layout.base_white_toolbar});
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.tvCreateAccount, 2);
        viewIdIndices.put(R.id.cvFullName, 3);
        viewIdIndices.put(R.id.cvEmail, 4);
        viewIdIndices.put(R.id.etSafePasswordView, 5);
        viewIdIndices.put(R.id.ccvTermsAndConditions, 6);
        viewIdIndices.put(R.id.ccvMarketingConsent, 7);
        viewIdIndices.put(R.id.barrier, 8);
        viewIdIndices.put(R.id.btnCreateAccount, 9);
    }

    public SignUpBinding(DataBindingComponent bindingComponent, View root) {
        // Passing includes makes mapBindings put a binding for the included layout's views into
        // slot 1 instead of a plain view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIdIndices));
    }

    private SignUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (LoadingMaterialButton) bindings[9],
                (CustomCheckBoxView) bindings[7],
                (CustomCheckBoxView) bindings[6],
                (CustomErrorEditTextView) bindings[4],
                (CustomErrorEditTextView) bindings[3],
                (SafePasswordView) bindings[5],
                (BaseWhiteToolbarBinding) bindings[1]);
        Barrier barrier = (Barrier) bindings[8];
        AppCompatTextView tvCreateAccount = (AppCompatTextView) bindings[2];

        // setContainedBinding makes the toolbar binding's rebind requests go through this binding.
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        ((CoordinatorLayout) bindings[0])
                .setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void bindViews() {}

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is set here, while onFieldChange uses bit 0; any nonzero value counts as
            // pending.
            dirtyFlags = 0x4L;
        }
        // Invalidates the toolbar binding too, so both rebind on the next pass.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller sees work waiting in
        // either binding.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        switch (localFieldId) {
            case 0: {
                BaseWhiteToolbarBinding toolbar = (BaseWhiteToolbarBinding) value;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same owner, so any LiveData it observes follows this screen's
        // lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the toolbar binding's pending bindings after this binding's own flags are cleared.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
