package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the spinner layout's FrameLayout; BlockingSpinnerBinding passes the layout root as
 * flLoading.
 */
public abstract class SpinnerBindingBase extends ViewDataBinding {

  public final FrameLayout flLoading;

  public SpinnerBindingBase(Object _bindingComponent, View _root, FrameLayout flLoading) {
    super(_bindingComponent, _root, 0);
    this.flLoading = flLoading;
  }
}
