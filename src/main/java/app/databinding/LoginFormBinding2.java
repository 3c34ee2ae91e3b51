/*
 * Gives subclasses typed references to a form layout's submit button, coordinator layout, three
 * error-aware text inputs, toolbar and title view. The constructor only stores the views it is
 * handed and passes 0 as the observable-field count, so the class itself reacts to no observable
 * data.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView;
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton;

public abstract class LoginFormBinding2 extends ViewDataBinding {
  /**
   * Stores the arguments in the order given. A caller that swaps two CustomErrorEditTextView
   * arguments still compiles but binds the wrong fields, because all three inputs share one type.
   */
  public LoginFormBinding2(final Object _bindingComponent, final View _root,
      final LoadingMaterialButton btnSubmit, final CoordinatorLayout coordinatorLayout,
      final CustomErrorEditTextView etInputFirst, final CustomErrorEditTextView etInputSecond,
      final CustomErrorEditTextView etInputThird, final MaterialToolbar toolbar, final TextView tvTitle) {
    super(_bindingComponent, _root, 0);
    this.btnSubmit = btnSubmit;
    this.coordinatorLayout = coordinatorLayout;
    this.etInputFirst = etInputFirst;
    this.etInputSecond = etInputSecond;
    this.etInputThird = etInputThird;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  public final LoadingMaterialButton btnSubmit;

  public final CoordinatorLayout coordinatorLayout;

  public final CustomErrorEditTextView etInputFirst;

  public final CustomErrorEditTextView etInputSecond;

  public final CustomErrorEditTextView etInputThird;

  public final MaterialToolbar toolbar;

  public final TextView tvTitle;
}
