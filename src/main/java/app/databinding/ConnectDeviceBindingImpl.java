/*
 * Binds the connect-device layout. mapBindings collects its views into an array, and three of them
 * go to ConnectDeviceBinding. One dirty flag tracks whether a rebind is pending. The layout has no
 * variables or observed fields, so executeBindings only clears the flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class ConnectDeviceBindingImpl extends ConnectDeviceBinding {

    /**
     * Maps view ids to slots in the mapBindings array. Slot 0 is the root, so btnConnectDevice
     * lands at 4 and the array needs 5 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivCross, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.ivIllustration, 3);
        sViewsWithIds.put(R.id.btnConnectDevice, 4);
    }

    /**
     * All bits start set, so the binding reports pending work even before the constructor's
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1;

    public ConnectDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5,
                null, sViewsWithIds));
    }

    private ConnectDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots follow sViewsWithIds: connectButton is btnConnectDevice (4), card is the root (0)
        // and iconView is ivCross (1). ivCross becomes iconView, and tvTitle and ivIllustration
        // are mapped but not kept.
        super(bindingComponent, view, (MaterialButton) bindings[4],
                (MaterialCardView) bindings[0],
                (AppCompatImageView) bindings[1]);
        card.setTag(null);
        // Storing the binding on the root view lets DataBindingUtil.getBinding find it from that
        // view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
