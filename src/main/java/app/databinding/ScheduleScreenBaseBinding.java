/*
 * Base binding that holds eight non-null views for a schedule list screen: a button, two
 * ConstraintLayouts, an icon, a tooltip container, a RecyclerView, a loading spinner and a title.
 * A subclass passes them in from its slot array. The 0 passed to ViewDataBinding means no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ScheduleScreenBaseBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final MaterialButton addScheduleButton;

  @NonNull
  public final ConstraintLayout blockingLayout;

  /**
   * Assigned from the constructor parameter rootLayout2.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView closeTipIcon;

  @NonNull
  public final LinearLayoutCompat tooltipLayout;

  @NonNull
  public final RecyclerView schedulesList;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final MaterialTextView titleText;

  static {
    NONE = 0;
  }

  public ScheduleScreenBaseBinding(Object _bindingComponent, View _root,
      MaterialButton addScheduleButton, ConstraintLayout blockingLayout,
      ConstraintLayout rootLayout2, AppCompatImageView closeTipIcon,
      LinearLayoutCompat tooltipLayout, RecyclerView schedulesList, SpinKitView spinKit,
      MaterialTextView titleText) {
    // Zero local field ids, so ViewDataBinding keeps no field listeners for this binding.
    super(_bindingComponent, _root, 0);
    this.addScheduleButton = addScheduleButton;
    this.blockingLayout = blockingLayout;
    this.rootLayout = rootLayout2;
    this.closeTipIcon = closeTipIcon;
    this.tooltipLayout = tooltipLayout;
    this.schedulesList = schedulesList;
    this.spinKit = spinKit;
    this.titleText = titleText;
  }
}
