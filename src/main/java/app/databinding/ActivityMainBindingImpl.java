/*
 * Binds a layout whose root is a DrawerLayout holding an included app bar binding, a
 * NavigationView and two UnderLineButtonView buttons. The constructor maps the inflated views into
 * five slots, hands them to the parent binding, links the included binding and marks everything
 * dirty. mDirtyFlags records pending work. invalidateAll, executeBindings and hasPendingBindings
 * each pass the same request on to the included binding, so both are rebound and reported
 * together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.navigation.NavigationView;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import com.evnevo.familykeeper.ui.custom.UnderLineButtonView;

public final class ActivityMainBindingImpl extends ActivityMainBinding {
    /**
     * Five slots in all; slot 0, the root, includes the app_bar_main layout into slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray VIEW_IDS;
    /**
     * Pending-change bits, guarded by this; -1 marks every bit dirty until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"app_bar_main"}, new int[]{1}, new int[]{R.layout.app_bar_main});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.navView, 2);
        VIEW_IDS.put(R.id.btnTermsConditions, 3);
        VIEW_IDS.put(R.id.btnPrivacyPolicy, 4);
    }

    public ActivityMainBindingImpl(DataBindingComponent component, View view) {
        // mapBindings walks the view tree once and returns an array indexed by the slot numbers
        // set in the static block.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, INCLUDES, VIEW_IDS));
    }

    private ActivityMainBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order matters: 1 is the included binding, 4 and 3 the privacy and terms buttons, 0
        // the drawer root and 2 the NavigationView.
        super(component, view, (ContainerBinding) bindings[1], (UnderLineButtonView) bindings[4],
                (UnderLineButtonView) bindings[3], (DrawerLayout) bindings[0], (NavigationView) bindings[2]);
        ViewDataBinding binding = this.appBarMain;
        if (binding != null) {
            // Links the included binding to this one so its rebind requests are routed through
            // this binding.
            setContainedBinding(binding);
        }
        drawerLayout.setTag(null);
        // Stores this binding on the root view under the data binding tag id so
        // DataBindingUtil.getBinding can find it later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwarded so the included binding observes with the same lifecycle as this one.
        appBarMain.setLifecycleOwner(owner);
    }

    public final void bindVariables() {}

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The included binding's pending work runs after the local flags are cleared, outside the
        // lock.
        executeBindingsOn(appBarMain);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (appBarMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 4 as the only pending bit, then invalidates the included binding before one
            // rebind is scheduled.
            this.mDirtyFlags = 4L;
        }
        appBarMain.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0 is handled; a change there with field id 0 sets bit 1 and returns
        // true, and anything else returns false.
        if (localFieldId != 0) {
            return false;
        }
        ContainerBinding binding = (ContainerBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables are accepted; every id is reported as unhandled.
        return false;
    }
}
