/*
 * Abstract binding base that keeps one TextView as a public final field and tracks no observable
 * local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SlideshowBaseBinding extends ViewDataBinding {
  public static final int RESERVED;

  public final TextView textView;

  static {
    RESERVED = 0;
  }

  public SlideshowBaseBinding(Object _bindingComponent, View _root,
      TextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }
}
