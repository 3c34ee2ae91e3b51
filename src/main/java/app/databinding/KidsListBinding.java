package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Holds a button and a list. Both fields are final and set once by the constructor.
 */
public abstract class KidsListBinding extends ViewDataBinding {
  public static final int RESERVED;

  public final MaterialButton button;

  public final RecyclerView recyclerView;

  static {
    RESERVED = 0;
  }

  public KidsListBinding(Object _bindingComponent, View _root,
      MaterialButton button, RecyclerView recyclerView) {
    super(0, _root, _bindingComponent);
    this.button = button;
    this.recyclerView = recyclerView;
  }
}
