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

/**
 * Shared base for the history screens. HistoryFragmentBinding fills every field from its
 * mapBindings array, with rootLayout taken from slot 0, the layout root.
 */
public abstract class HistoryPagerBinding extends ViewDataBinding {
  public static final int RESERVED;

  public final ConstraintLayout rootLayout;

  public final MaterialCardView cardView;

  public final AppCompatImageView imageView;

  public final RecyclerView recyclerView;

  public final AppCompatSpinner spinner;

  public final TabLayout tabLayout;

  public final TextView textView;

  public final ViewPager2 pager;

  static {
    RESERVED = 0;
  }

  /**
   * All view fields are final, so a reinflated layout needs a new binding instance rather than
   * reassigned fields.
   */
  public HistoryPagerBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, MaterialCardView cardView, AppCompatImageView imageView,
      RecyclerView recyclerView, AppCompatSpinner spinner, TabLayout tabLayout, TextView textView,
      ViewPager2 pager) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.pager = pager;
  }
}
