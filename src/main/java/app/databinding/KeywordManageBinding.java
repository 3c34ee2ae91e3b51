/*
 * Binds a keyword screen that embeds two other layouts and has no expressions of its own. The
 * constructor links both included bindings as children, so invalidation, the pending check, the
 * lifecycle owner and the rebind all pass down to them. onFieldChange records a change to all
 * properties of either child as its own dirty bit. Every access to the flag word happens under the
 * binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class KeywordManageBinding extends StatefulFormBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes base_white_toolbar into slot 2, and the view in slot 1
        // includes manage_keyword_list_view into slot 3. mapBindings stores the included layouts'
        // bindings in those slots, alongside the id-mapped views in slots 4 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"base_white_toolbar"},
            new int[] {2},
            new int[] {com.evnevo.familykeeper.parentalcontrol.parents.R.layout.base_white_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"manage_keyword_list_view"},
            new int[] {3},
            new int[] {com.evnevo.familykeeper.parentalcontrol.parents.R.layout.manage_keyword_list_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvManageKeyword, 4);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvManageKeywordDescription, 5);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.cevKeyword, 6);
        sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.btnAdd, 7);
    }

    public KeywordManageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private KeywordManageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 hold bindings rather than views, which is why they are cast to binding
        // types.
        super(bindingComponent, root
            , (com.evnevo.familykeeper.ui.custom.LoadingMaterialButton) bindings[7]
            , (com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView) bindings[6]
            , (app.databinding2.BaseWhiteToolbarBinding) bindings[2]
            , (app.databinding.BaseRecyclerBinding) bindings[3]
            , (com.evnevo.familykeeper.ui.custom.MultiStateView) bindings[1]
            );
        // Making this binding the container of each child means that a rebind requested by a child
        // is forwarded here, and the children are then run from executeBindings below.
        setContainedBinding(this.loadingBinding);
        setContainedBinding(this.stateBinding);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        this.stateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh. The children keep their own flags, so they are
                // invalidated separately just below.
                mDirtyFlags = 0x4L;
        }
        loadingBinding.invalidateAll();
        stateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with changes it has not yet applied counts as pending even when this binding's
        // own flags are clear.
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (stateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner so they can observe any LiveData in their own
        // expressions.
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        stateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 stands for loadingBinding and 1 for stateBinding. Any other id, or a
        // change to a single property (a non-zero fieldId), returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                // field id 0 means every property of the included layout changed
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeStateBinding(fieldId);
        }
        return false;
    }
    public final boolean onChangeStateBinding(int fieldId) {
        // Only a fieldId of 0, meaning all properties changed, sets bit 0x2. Returning true tells
        // the caller that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings now, in this order, instead of waiting for the
        // child's own scheduled rebind.
        executeBindingsOn(loadingBinding);
        executeBindingsOn(stateBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingBinding
        flag 1 (0x2L): stateBinding
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
