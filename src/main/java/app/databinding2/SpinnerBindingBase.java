package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the spinner layout's FrameLayout; BlockingSpinnerBinding passes the layout root as
 * rootLayout.
 */
public abstract class SpinnerBindingBase extends ViewDataBinding {

  public final FrameLayout rootLayout;

  public SpinnerBindingBase(Object _bindingComponent, View _root, FrameLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
