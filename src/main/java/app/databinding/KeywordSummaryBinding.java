/*
 * Binds a keyword summary screen that nests a white toolbar and a blocking loading layout. The
 * constructor maps six slots, including both includes, and attaches them as child bindings.
 * Lifecycle, invalidation, pending checks and bind passes all forward to both children, toolbar
 * first. The screen has no variables; its three dirty bits only record a loading-include change
 * (0x1), a toolbar-include change (0x2) and a full invalidation (0x4).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class KeywordSummaryBinding extends KeywordManageBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdIndex;

    static {
        // Six slots: the root at 0, the two includes at 1 and 2 under the root, and id-found views
        // at 3 to 5.
        includes = new ViewDataBinding.IncludedLayouts(6);
        // Names, slots and layout ids match by position: base_white_toolbar fills slot 1 and
        // layout_loading_blocking fills slot 2.
        includes.setIncludes(0, new String[]{"base_white_toolbar", "layout_loading_blocking"},
                new int[]{1, 2}, new int[]{R.layout.base_white_toolbar, R.layout.layout_loading_blocking});
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.tvManageKeyword, 3);
        viewIdIndex.put(R.id.multiStateView, 4);
        viewIdIndex.put(R.id.rvSummary, 5);
    }

    // umbrella field for all the dirty flags
    public long dirtyFlags = -1L;

    public KeywordSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdIndex));
    }

    private KeywordSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2, 4 and 5 become the toolbar include, the loading include, multiStateView and
        // recyclerView.
        super(bindingComponent, root
                , (app.databinding2.BaseWhiteToolbarBinding) bindings[1]
                , (app.databinding2.SpinnerBindingBase) bindings[2]
                , (com.evnevo.familykeeper.ui.custom.MultiStateView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
        androidx.appcompat.widget.AppCompatTextView tvManageKeyword = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        // Registers each child so its changes reach onFieldChange; KeywordManageBaseBinding allows
        // null includes, hence the checks.
        if (this.toolbarInclude != null) {
            setContainedBinding(this.toolbarInclude);
        }
        if (this.loadingInclude != null) {
            setContainedBinding(this.loadingInclude);
        }
        androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        coordinatorLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children receive the owner, so LiveData inside them follows the screen's lifecycle.
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
        this.loadingInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Reached from onFieldChange for local field 1. Field id 0 sets bit 0x2 and returns true so a
     * rebind is scheduled.
     */
    public final boolean onChangeToolbarInclude(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Toolbar first, then loading; this binding itself sets no view values.
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(loadingInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child makes the whole screen report pending work.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (loadingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns only 0x4, dropping earlier change bits, since a full pass follows.
            this.dirtyFlags = 0x4L;
        }
        // Children are invalidated too, so their next executeBindingsOn call rebinds all their
        // views.
        toolbarInclude.invalidateAll();
        loadingInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 maps to the loading include and id 1 to the toolbar.
                return onChangeLoadingInclude((app.databinding2.SpinnerBindingBase) object, fieldId);
            case 1:
                app.databinding2.BaseWhiteToolbarBinding changedToolbar = (app.databinding2.BaseWhiteToolbarBinding) object;
                return onChangeToolbarInclude(fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingInclude(app.databinding2.SpinnerBindingBase LoadingInclude, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which triggers a rebind; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
