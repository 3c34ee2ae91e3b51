/*
 * Keeps a button and an image view from one layout, and subclasses must implement setLabel to take
 * the label text. The 0 given to ViewDataBinding means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ImageButtonBinding extends ViewDataBinding {
  public ImageButtonBinding(final Object _bindingComponent, final View _root,
      final MaterialButton btnIcon, final AppCompatImageView ivIcon) {
    super(_bindingComponent, _root, 0);
    this.btnIcon = btnIcon;
    this.ivIcon = ivIcon;
  }

  public final MaterialButton btnIcon;

  public final AppCompatImageView ivIcon;

  public abstract void setLabel(String label);
}
