package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import tags.BindingTags;

/**
 * Connect-device card binding with no data bound. e() only clears the dirty flags and x() reports
 * no change.
 */
public final class ConnectDeviceBindingImpl extends ConnectDeviceBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids fill slots 1 to 4, with the card root in slot 0. Only slots 0, 1 and 4 are
        // passed on, and the cross icon becomes iconView.
        sViewsWithIds.put(R.id.ivCross, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.ivIllustration, 3);
        sViewsWithIds.put(R.id.btnConnectDevice, 4);
    }

    public long mDirtyFlags = -1;

    public ConnectDeviceBindingImpl(androidx.databinding.f_2 bindingComponent, View view) {
        // 5 slots: the root plus four ids.
        this(bindingComponent, view, ViewDataBinding.w(bindingComponent, view, 5,
                null, sViewsWithIds));
    }

    private ConnectDeviceBindingImpl(androidx.databinding.f_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialButton) bindings[4],
                (MaterialCardView) bindings[0],
                (AppCompatImageView) bindings[1]);
        card.setTag(null);
        view.setTag(BindingTags.dataBinding, this);
        r();
    }

    @Override
    public final void e() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean j() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void r() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty for j().
            mDirtyFlags = 1;
        }
        this.z();
    }


    @Override
    public final boolean x(int localFieldId, int fieldId, Object object) {
        return false;
    }

}
