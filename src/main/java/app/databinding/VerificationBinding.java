/*
 * Binds the verification screen from eight mapped slots. The resend button at slot 5 goes to the
 * base class, and the header image, three texts and two guidelines are only type-checked. With no
 * variables or observed fields, each rebind just clears the dirty flag that invalidateAll sets
 * after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.UnderLineButtonView;

public final class VerificationBinding extends UnderLineButtonBaseBinding {

    public static final SparseIntArray viewIdIndices = new SparseIntArray();
    /**
     * Starts with all bits set, becomes 0x1 after invalidateAll and 0 after executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndices.put(R.id.ivHeaderImage, 1);
        viewIdIndices.put(R.id.tvWellDone, 2);
        viewIdIndices.put(R.id.tvResendVerificationRequired, 3);
        viewIdIndices.put(R.id.tvNotWorking, 4);
        viewIdIndices.put(R.id.btnResendVerificationEmail, 5);
        viewIdIndices.put(R.id.glLeft, 6);
        viewIdIndices.put(R.id.glRight, 7);
    }

    public VerificationBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and ids 1 to 7 from the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndices));
    }

    private VerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the underline button is kept as a field, through the base class.
        super(bindingComponent, root, (UnderLineButtonView) bindings[5]);
        Guideline glLeft = (Guideline) bindings[6];
        Guideline glRight = (Guideline) bindings[7];
        AppCompatImageView ivHeaderImage = (AppCompatImageView) bindings[1];
        MaterialTextView tvNotWorking = (MaterialTextView) bindings[4];
        MaterialTextView tvResendVerificationRequired = (MaterialTextView) bindings[3];
        MaterialTextView tvWellDone = (MaterialTextView) bindings[2];

        ((ConstraintLayout) bindings[0])
                .setTag(null);
        // Stores this binding on the root under the androidx.databinding.library.R.id.dataBinding key, so it can be
        // found from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first rebind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Refuses every variable id, since none is declared.
        return false;
    }
}
