/*
 * Holds the website row's chevron view for a subclass to supply. With 0 observed fields, the row
 * gets no data updates of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of item_web_protection_stat: one website row with its chevron.
 */
public abstract class WebsiteRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivRightChevron;

  protected WebsiteRowBinding(Object _bindingComponent, View _root, AppCompatImageView ivRightChevron) {
    super(_bindingComponent, _root, 0);
    this.ivRightChevron = ivRightChevron;
  }
}
