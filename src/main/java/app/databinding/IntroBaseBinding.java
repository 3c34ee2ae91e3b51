/*
 * Abstract binding base for a paged screen. It keeps the next and skip buttons, the root
 * ConstraintLayout, a segmented progress bar and a ViewPager2 as public final fields. Subclasses
 * pass these views positionally, each is stored in its field, and no observed fields are
 * registered with ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.evnevo.familykeeper.ui.custom.SegmentedProgressBar;
import com.evnevo.familykeeper.ui.custom.UnderLineButtonView;

public abstract class IntroBaseBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final UnderLineButtonView skipButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SegmentedProgressBar segmentedProgress;

  @NonNull
  public final ViewPager2 viewPager;

  public IntroBaseBinding(final Object _bindingComponent, @NonNull final View _root,
      final MaterialButton nextButton,
      final UnderLineButtonView skipButton, final ConstraintLayout rootLayout,
      final SegmentedProgressBar segmentedProgress, final ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.rootLayout = rootLayout;
    this.segmentedProgress = segmentedProgress;
    this.viewPager = viewPager;
  }
}
