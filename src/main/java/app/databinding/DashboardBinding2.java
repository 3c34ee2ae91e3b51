/*
 * Abstract binding base for a layout with three buttons, five container layouts, a card, a
 * divider, a list and two texts, plus a nested SpinnerBindingBase. The constructor stores each of
 * these in a public final field for subclasses and callers. Unlike the other abstract bases in
 * this package, it passes 1 to ViewDataBinding rather than 0.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.SpinnerBindingBase;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class DashboardBinding2 extends ViewDataBinding {
  public static final int RESERVED;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final MaterialButton thirdButton;

  public final ConstraintLayout leftLayout;

  public final ConstraintLayout centerLayout;

  public final ConstraintLayout rightLayout;

  public final ConstraintLayout bottomLayout;

  public final LinearLayout footerLayout;

  /**
   * A nested binding rather than a view, with its own views and dirty state. This class does not
   * forward invalidation or lifecycle calls to it.
   */
  public final SpinnerBindingBase loadingBinding;

  public final MaterialCardView cardView;

  public final View divider;

  public final RecyclerView listView;

  public final TextView statusText;

  public final MaterialTextView titleText;

  static {
    RESERVED = 0;
  }

  public DashboardBinding2(Object _bindingComponent, View _root,
      MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
      ConstraintLayout leftLayout, ConstraintLayout centerLayout, ConstraintLayout rightLayout,
      ConstraintLayout bottomLayout, LinearLayout footerLayout, SpinnerBindingBase loadingBinding,
      MaterialCardView cardView, View divider, RecyclerView listView, TextView statusText,
      MaterialTextView titleText) {
    // The third argument sizes the table of observed local fields: one slot here, where the other
    // abstract bases in this package pass 0.
    super(_bindingComponent, _root, 1);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.leftLayout = leftLayout;
    this.centerLayout = centerLayout;
    this.rightLayout = rightLayout;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.loadingBinding = loadingBinding;
    this.cardView = cardView;
    this.divider = divider;
    this.listView = listView;
    this.statusText = statusText;
    this.titleText = titleText;
  }
}
