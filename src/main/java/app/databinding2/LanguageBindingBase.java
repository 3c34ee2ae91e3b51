/*
 * Base binding that holds the two language TextViews. Subclasses supply them from the mapped view
 * array, and zero observed fields are registered with ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LanguageBindingBase extends ViewDataBinding {

  public final TextView englishText;
  public final TextView hebrewText;

  public LanguageBindingBase(Object _bindingComponent, View _root, TextView englishText,
      TextView hebrewText) {
    super(_bindingComponent, _root, 0);
    this.englishText = englishText;
    this.hebrewText = hebrewText;
  }
}
