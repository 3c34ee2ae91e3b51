/*
 * Binds the time limit layout and renders one variable, message, into the title view. setMessage
 * and setVariable store the message, mark dirty bit 0x1 and schedule a rebind, while invalidateAll
 * marks bit 0x2. executeBindings takes and clears the flags under the lock. When either bit is
 * set, it picks the title's text, size and caps from whether the message is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TimeLimitBindingImpl extends TimeLimitBinding {

    /**
     * Slot 1 has no id entry. The title at slot 1 is found by its binding tag, because it carries
     * a bound expression, and that tag is cleared at construction.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tvError, 2);
        sViewsWithIds.put(R.id.clTime, 3);
        sViewsWithIds.put(R.id.etHours, 4);
        sViewsWithIds.put(R.id.etMinutes, 5);
        sViewsWithIds.put(R.id.ivTimeSeparator, 6);
        sViewsWithIds.put(R.id.tvHours, 7);
        sViewsWithIds.put(R.id.tvMinute, 8);
        sViewsWithIds.put(R.id.btnCancel, 9);
        sViewsWithIds.put(R.id.btnSave, 10);
    }

    public TimeLimitBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, TimeLimitBindingImpl.sViewsWithIds));
    }

    private TimeLimitBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] mapBindings) {
        // Slots map by sViewsWithIds: btnCancel 9, btnSave 10, root card 0, etHours 4, etMinutes
        // 5, tvError 2, tvHours 7, tvMinute 8 and the title 1. clTime and ivTimeSeparator are
        // mapped but not kept.
        super(bindingComponent, view, (MaterialButton)mapBindings[9], (LoadingMaterialButton)mapBindings[10], (MaterialCardView)mapBindings[0], (EditText)mapBindings[4], (EditText)mapBindings[5], (AppCompatTextView)mapBindings[2], (MaterialTextView)mapBindings[7], (MaterialTextView)mapBindings[8], (MaterialTextView)mapBindings[1]);
        this.timeCard.setTag((Object)null);
        this.titleText.setTag((Object)null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public final void setMessage(final CharSequence textValue) {
        super.textValue = textValue;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(25);
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked block means a setMessage that arrives during the
            // binding sets a fresh bit and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CharSequence message = super.textValue;
        // Bit 0x1 comes from setMessage and bit 0x2 from invalidateAll. With neither set, nothing
        // is written to the title.
        final long messageChanged = dirtyFlags & 0x3L;
        float dimension;
        boolean isEmpty;
        if (messageChanged != 0L) {
            isEmpty = message == null;
            if (messageChanged != 0L) {
                long flags;
                long sizeFlag;
                if (isEmpty) {
                    // These extra bits go into the local copy only and lie outside the 0x3 mask.
                    // textChanged below therefore always equals messageChanged.
                    flags = dirtyFlags | 0x8L | 0x20L;
                    sizeFlag = 128L;
                } else {
                    flags = dirtyFlags | 0x4L | 0x10L;
                    sizeFlag = 64L;
                }
                dirtyFlags = flags | sizeFlag;
            }
            // getDimension returns pixels, which matches unit 0 (pixels) in setTextSize. For
            // example, setMessage(null) gives size_content_tiny, the lbl_set_time_limit text and
            // all caps. A non-null message gives size_heading, shows that text as is and turns
            // caps off.
            dimension = this.titleText.getResources().getDimension(isEmpty ? R.dimen.size_content_tiny : R.dimen.size_heading);
        } else {
            dimension = 0.0f;
            isEmpty = false;
        }
        final long textChanged = dirtyFlags & 0x3L;
        if (textChanged != 0L) {
            // Without a message the title shows the default label in smaller all-caps text
            if (isEmpty) {
                message = this.titleText.getResources().getString(R.string.lbl_set_time_limit);
            }
        } else {
            message = null;
        }
        if (textChanged != 0L) {
            TextViewBindingAdapter.setText(this.titleText, message);
            this.titleText.setTextSize(0, dimension);
            // setAllCaps exists from API 14, so older builds keep the text as given.
            if (ViewDataBinding.getBuildSdkInt() >= 14) {
                this.titleText.setAllCaps(isEmpty);
            }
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
            // Replaces any pending 0x1 bit. Bit 0x2 still lies inside the 0x3 mask, so the title
            // is fully rebound.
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
        boolean variableSet = true;
        if (com.evnevo.familykeeper.BR.message == variableId) {
            // A value that is not a CharSequence throws ClassCastException here. null passes and
            // selects the default label.
            setMessage((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
