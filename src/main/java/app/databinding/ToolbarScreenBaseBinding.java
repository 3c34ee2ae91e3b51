/*
 * Base binding that holds five non-null views supplied by a subclass: a CoordinatorLayout root, a
 * RadioGroup, a RecyclerView, a loading spinner and a toolbar. The 0 passed to ViewDataBinding
 * means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarScreenBaseBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final MaterialToolbar toolbar;

  public ToolbarScreenBaseBinding(Object _bindingComponent, View _root,
      CoordinatorLayout rootLayout, RadioGroup radioGroup, RecyclerView recyclerView,
      SpinKitView spinKit, MaterialToolbar toolbar) {
    // Zero local field ids, so no field listeners are registered.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.spinKit = spinKit;
    this.toolbar = toolbar;
  }
}
