/*
 * Base binding that holds a non-null icon view and title text, which a subclass supplies from its
 * slot array. It passes 0 to ViewDataBinding, so it tracks no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class IconTextBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final MaterialTextView titleText;

  public IconTextBaseBinding(Object _bindingComponent, View _root,
      AppCompatImageView iconView, MaterialTextView titleText) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.titleText = titleText;
  }
}
