/*
 * Base binding that exposes the password layout's views as final public fields. Callers reach the
 * edit view, the strength bar, its hint and the root ConstraintLayout directly.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.ui.custom.CustomErrorPasswordEditTextView;
import com.evnevo.familykeeper.ui.custom.SegmentedProgressBar;

public abstract class PasswordFieldBindingBase extends ViewDataBinding {

  public final CustomErrorPasswordEditTextView passwordEditText;
  public final ConstraintLayout constraintRoot;
  public final SegmentedProgressBar strengthBar;
  public final AppCompatTextView strengthHint;

  /**
   * The root ConstraintLayout is the second parameter, so subclasses pass array slot 0 there and
   * slot 1 first.
   */
  public PasswordFieldBindingBase(Object _bindingComponent, View _root,
      CustomErrorPasswordEditTextView passwordEditText, ConstraintLayout constraintRoot,
      SegmentedProgressBar strengthBar, AppCompatTextView strengthHint) {
    super(_bindingComponent, _root, 0);
    this.passwordEditText = passwordEditText;
    this.constraintRoot = constraintRoot;
    this.strengthBar = strengthBar;
    this.strengthHint = strengthHint;
  }
}
