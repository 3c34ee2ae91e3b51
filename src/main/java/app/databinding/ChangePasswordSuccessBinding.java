/*
 * Binds the screen shown after a password change. The constructor maps seven views, passes the
 * done button to the loading-button base binding, and clears the root's binding tag. The static
 * inflate method builds the layout and this binding through DataBindingUtil. There are no
 * variables or observed fields, so a bind pass only clears one dirty bit; text, logo and
 * guidelines come from the layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class ChangePasswordSuccessBinding extends BaseLoadingButtonBinding {

    /**
     * Slots 1 to 6 are id lookups; slot 0 is the root ConstraintLayout, found by its binding tag.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(R.id.ivFkLogo, 1);
        viewIdIndex.put(R.id.tvChangePasswordSuccess, 2);
        viewIdIndex.put(R.id.tvChangePasswordMsg, 3);
        viewIdIndex.put(R.id.btnPasswordChangeDone, 4);
        viewIdIndex.put(R.id.glLeft, 5);
        viewIdIndex.put(R.id.glRight, 6);
    }

    // umbrella field for all the dirty flags
    public long dirtyFlags = -1L;

    public ChangePasswordSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdIndex));
    }

    private ChangePasswordSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 4, btnPasswordChangeDone, reaches the base; the other views stay local.
        super(bindingComponent, root
                , (com.evnevo.familykeeper.ui.custom.LoadingMaterialButton) bindings[4]
        );
        androidx.constraintlayout.widget.Guideline glLeft = (androidx.constraintlayout.widget.Guideline) bindings[5];
        androidx.constraintlayout.widget.Guideline glRight = (androidx.constraintlayout.widget.Guideline) bindings[6];
        androidx.appcompat.widget.AppCompatImageView ivFkLogo = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        androidx.appcompat.widget.AppCompatTextView tvChangePasswordMsg = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        androidx.appcompat.widget.AppCompatTextView tvChangePasswordSuccess = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        // The root is read from the array here because the base does not receive it.
        androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @androidx.annotation.NonNull
    public static ChangePasswordSuccessBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates fragment_change_password_success and returns that layout's
        // binding as this type. With attachToRoot false, root only supplies layout parameters and
        // may be null.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.fragment_change_password_success, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
