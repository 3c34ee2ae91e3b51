/*
 * Base binding that keeps the layout's root ViewGroup and registers zero observed fields with
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class CardBindingBase extends ViewDataBinding {

  public final ViewGroup rootGroup;

  public CardBindingBase(Object _bindingComponent, View _root, ViewGroup rootGroup) {
    super(_bindingComponent, _root, 0);
    this.rootGroup = rootGroup;
  }
}
