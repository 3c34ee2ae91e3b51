/*
 * Abstract binding base that receives eight views from a subclass constructor in a fixed parameter
 * order and exposes each as a public final field. It tracks no observable local fields.
 * HistoryFragmentBinding supplies these views from its mapped slots, so the parameter order here
 * and the argument order there must change together.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public abstract class HistoryPagerBinding extends ViewDataBinding {
  public static final int RESERVED;

  public final ConstraintLayout rootLayout;

  public final MaterialCardView cvTablayout;

  public final AppCompatImageView imageView;

  public final RecyclerView recyclerView;

  public final AppCompatSpinner spDaysOfHistory;

  public final TabLayout tablayout;

  public final TextView tvHeader;

  public final ViewPager2 pager;

  static {
    RESERVED = 0;
  }

  /**
   * Each parameter has a distinct type, so passing them in the wrong order fails to compile.
   * Picking the wrong slot in the subclass only fails at runtime, on the cast.
   */
  public HistoryPagerBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, MaterialCardView cvTablayout, AppCompatImageView imageView,
      RecyclerView recyclerView, AppCompatSpinner spDaysOfHistory, TabLayout tablayout, TextView tvHeader,
      ViewPager2 pager) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.cvTablayout = cvTablayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.spDaysOfHistory = spDaysOfHistory;
    this.tablayout = tablayout;
    this.tvHeader = tvHeader;
    this.pager = pager;
  }
}
