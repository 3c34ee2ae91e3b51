package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a list item whose views have no fields.
 */
public abstract class PinItemBaseBinding extends ViewDataBinding {
  protected PinItemBaseBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
