/*
 * Abstract binding base that exposes a button and a RecyclerView as public final fields. Its
 * static inflate builds the binding from a layout resource through DataBindingUtil.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class KidsListBinding extends ViewDataBinding {
  public static final int RESERVED;

  public final MaterialButton button;

  public final RecyclerView recyclerView;

  static {
    RESERVED = 0;
  }

  public KidsListBinding(Object _bindingComponent, View _root,
      MaterialButton button, RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.recyclerView = recyclerView;
  }

    @androidx.annotation.NonNull
    public static KidsListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true and root is non-null, the inflated view is added to root. With
        // a null root, nothing is attached.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.bs_avatar_picker, root, attachToRoot);
    }
}
