/*
 * Binds a card layout containing a root linear layout, a home card section with an icon, message
 * and fix button, a content group and a list of accumulated results. Of the ten mapped slots, only
 * the MaterialCardView root at slot 0 is used beyond a type check. The other nine views are cast
 * and discarded, and PlaceholderBinding gets just the root. The constructor registers the binding
 * on the root and flags a rebind, which executeBindings resolves by clearing dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class MelreRixBinding extends PlaceholderBinding  {


    public MelreRixBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: slot 0 for the root card and slots 1 to 9 for the ids in sViewIds. A new id
        // needs both a map entry and a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    private MelreRixBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // views without a field here are only type-checked
        MaterialButton btnFixMelreRix = (MaterialButton) bindings[6];
        ConstraintLayout clHomeCard = (ConstraintLayout) bindings[3];
        Group grpContent = (Group) bindings[7];
        AppCompatImageView ivMelreRixLock = (AppCompatImageView) bindings[4];
        LinearLayout llRootLayout = (LinearLayout) bindings[1];
        RecyclerView rvAccumulatedResults = (RecyclerView) bindings[9];
        MaterialTextView tvMessage = (MaterialTextView) bindings[5];
        TextView tvOffensiveDataHeading = (TextView) bindings[8];
        MaterialTextView tvMelreRix = (MaterialTextView) bindings[2];
        ((MaterialCardView) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears every bit at once, so after a rebind nothing is pending.
            dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // Field values guarded by 'this'
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets 0x2L rather than the 0x1L used in the other bindings; any non-zero value makes
            // hasPendingBindings return true.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing observable is registered.
        return false;
    }
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.llRootLayout, 1);
        sViewIds.put(R.id.tvMelreRix, 2);
        sViewIds.put(R.id.clHomeCard, 3);
        sViewIds.put(R.id.ivMelreRixLock, 4);
        sViewIds.put(R.id.tvMessage, 5);
        sViewIds.put(R.id.btnFixMelreRix, 6);
        sViewIds.put(R.id.grpContent, 7);
        sViewIds.put(R.id.tvOffensiveDataHeading, 8);
        sViewIds.put(R.id.rvAccumulatedResults, 9);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted.
        return false;
    }
}
