/*
 * Fills one detected-word row. Its views come from a mapped array, and setDetectedWord marks bit
 * 0x1, notifies observers and requests a rebind; executeBindings then shows the word and sets the
 * switch. Bit 0x2 is the full invalidate done at construction. The row watches no observable
 * fields, so only a new DetectedWord or a full invalidate updates it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.evnevo.familykeeper.BR;
import com.evnevo.familykeeper.data.responses.DetectedWord;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.CustomSwitchMaterial;

/**
 * Binding of item_summary, one detected word with its notify switch. It holds the detectedWord
 * variable and binds the word and its notify flag.
 */
public class ItemSummaryBinding extends ItemDetectedWordBinding {
    /**
     * Index 0 is the root, so 4 slots cover the root and the three ids.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swNotify, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDescription, 3);
    }

    @NonNull
    public final CustomSwitchMaterial swNotify;

    private long mDirtyFlags = -1;

    public ItemSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    /**
     * Runs after mapBindings has found the views; the casts fail if the view types in the layout
     * change.
     */
    private ItemSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CustomSwitchMaterial) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        // swNotify takes the switch the parent stored as switchView.
        this.swNotify = switchView;
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.detectedWord == variableId) {
            setDetectedWord((DetectedWord) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDetectedWord(@Nullable DetectedWord detectedWord) {
        this.detectedWord = detectedWord;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding's detectedWord property; the view update itself waits
        // for the rebind.
        notifyPropertyChanged(BR.detectedWord);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the check and the calls below use the same object.
        DetectedWord word = detectedWord;
        // The row shows the word, and its switch the word's notify flag (DetectedWord.isChecked),
        // set without firing the switch's listener, which reports only the person's changes.
        if ((dirtyFlags & 0x3L) != 0 && word != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, word.getWord());
            this.swNotify.setNonAnimatedSilentCheck(word.isChecked());
        }
    }

    @NonNull
    public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class for item_summary through the registered mappers
        // and runs its view mapping.
        return DataBindingUtil.inflate(inflater, R.layout.item_summary, root, attachToRoot);
    }
}
