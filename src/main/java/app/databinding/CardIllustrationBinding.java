/*
 * Binds a card layout with a close icon, an illustration, and title and description text. Only the
 * card (slot 0) and the close icon (slot 1) go to CardImageBaseBinding as its cardView and
 * imageView; the other three views are type-checked here but not kept. There are no variables or
 * observed fields, so the single dirty bit is set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class CardIllustrationBinding extends CardImageBaseBinding {

    /**
     * Slots 1 to 4 come from view ids; mapBindings fills slot 0 with the tagged root card.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(R.id.ivCross, 1);
        viewIdIndex.put(R.id.ivIllustration, 2);
        viewIdIndex.put(R.id.tvTitle, 3);
        viewIdIndex.put(R.id.tvDescription, 4);
    }

    // umbrella field for all the dirty flags
    public long dirtyFlags = -1L;

    public CardIllustrationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndex));
    }

    private CardIllustrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base's imageView is ivCross from slot 1, not the illustration in slot 2.
        super(bindingComponent, root
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
        android.widget.ImageView ivIllustration = (android.widget.ImageView) bindings[2];
        com.google.android.material.textview.MaterialTextView tvDescription = (com.google.android.material.textview.MaterialTextView) bindings[4];
        com.google.android.material.textview.MaterialTextView tvTitle = (com.google.android.material.textview.MaterialTextView) bindings[3];
        // Clears the tag mapBindings used to locate the card.
        this.cardView.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the only flag and requests the first rebind.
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
        // CardImageBaseBinding declares zero observed fields, so no callback applies.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable ids exist for this layout, so every one is rejected.
        return false;
    }
}
