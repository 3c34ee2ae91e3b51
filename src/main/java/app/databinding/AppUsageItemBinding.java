/*
 * Binds an app usage row layout to its views. The constructor maps the layout's tagged and
 * id-bearing views into an eleven-slot array, hands the typed views to the base binding, and
 * attaches the nested icon layout as a child binding. The row has no variables of its own, so a
 * bind pass only clears its dirty bits and then runs the child's pending bindings. Invalidation,
 * pending checks, bind passes and the lifecycle owner all reach the included icon binding too, so
 * parent and child are refreshed together.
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

public final class AppUsageItemBinding extends BaseStatusBinding {

  /**
   * The size 11 matches the mapBindings array length. Slot 0, the root, carries one include, the
   * icon layout, which lands in slot 1.
   */
  public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
  /**
   * Maps view ids to array slots for views found by id rather than by binding tag. These are slots
   * 2 to 10, so slot 1 is filled only through the include.
   */
  public static final SparseIntArray viewIdIndex;
  static {
    includes.setIncludes(  0, new String[] {"inc_app_icon_layout"}, new int[] {1}, new int[] {R.layout.inc_app_icon_layout});
    viewIdIndex = new SparseIntArray();
    viewIdIndex.put(R.id.llActions, 2);
    viewIdIndex.put(R.id.ivEdit, 3);
    viewIdIndex.put(R.id.ivAlert, 4);
    viewIdIndex.put(R.id.ivBlock, 5);
    viewIdIndex.put(R.id.llAppNameAndTime, 6);
    viewIdIndex.put(R.id.tvAppName, 7);
    viewIdIndex.put(R.id.tvTimeLimit, 8);
    viewIdIndex.put(R.id.lpiTimeSpent, 9);
    viewIdIndex.put(R.id.divider, 10);
  }

  // umbrella field for all the dirty flags
  public long dirtyFlags = -1L;

  public AppUsageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIdIndex));
  }

  private AppUsageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base receives slots 4, 5 and 3 in that order, which per viewIdIndex are ivAlert, ivBlock
    // and ivEdit, not slot order.
    super(bindingComponent, root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (AppIconBaseBinding) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    // Each cast checks the layout's view type and throws ClassCastException if the view in that
    // slot differs.
    com.google.android.material.divider.MaterialDivider divider = (com.google.android.material.divider.MaterialDivider) bindings[10];
    androidx.appcompat.widget.LinearLayoutCompat llActions = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
    androidx.appcompat.widget.LinearLayoutCompat llAppNameAndTime = (androidx.appcompat.widget.LinearLayoutCompat) bindings[6];
    // Clears the binding tag that mapBindings used to locate the root layout.
    this.rootLayout.setTag(null);

    // Registers the icon binding as a child so its changes arrive in onFieldChange as local field
    // 0.
    if (this.includedBinding != null) {
        setContainedBinding(this.includedBinding);
      }

    // Lets DataBindingUtil.getBinding(root) find this instance later.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down so LiveData inside the icon layout observes the same lifecycle.
    includedBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      }
    // Own flags are cleared first because this binding sets no view values; only the child has
    // work to do.
    executeBindingsOn(includedBinding);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A clean parent with a dirty child still reports pending work.
    if (includedBinding.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, leaving only the invalidation bit, since a full pass follows.
      this.dirtyFlags = 0x2L;
    }
    includedBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncIcon((AppIconBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncIcon(AppIconBaseBinding includedBinding,
      int incIconFieldId) {
    // Only field id 0, a whole-binding change, sets bit 0x1 and returns true so the framework
    // schedules a rebind; other ids are ignored.
    if (incIconFieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No layout variables exist, so every id is rejected.
        return false;
    }
}
