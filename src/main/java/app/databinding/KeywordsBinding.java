/*
 * Binds a list of added keywords. The constructor maps three views, passes the RecyclerView from
 * slot 2 to the recycler base binding, and keeps the header text and root layout local. No
 * variables or observed fields exist, so a bind pass only clears one dirty bit; list content must
 * be supplied through the exposed RecyclerView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class KeywordsBinding extends BaseRecyclerBinding {

    /**
     * Slots 1 and 2 come from view ids; slot 0, the root, is found by its binding tag.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(R.id.tvAddedKeywords, 1);
        viewIdIndex.put(R.id.rvKeywords, 2);
    }

    // umbrella field for all the dirty flags
    public long dirtyFlags = -1L;

    public KeywordsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndex));
    }

    private KeywordsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        androidx.appcompat.widget.AppCompatTextView tvAddedKeywords = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty so the first frame runs executeBindings, which only clears the
        // flag.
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
        // Nothing is observed, so no change callback is handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
