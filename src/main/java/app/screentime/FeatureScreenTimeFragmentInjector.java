/*
 * Declares the single injection call an implementer provides for a FeatureScreenTimeFragment.
 */
package app.screentime;

import com.evnevo.familykeeper.parent.ui.fragments.screentime.FeatureScreenTimeFragment;

public interface FeatureScreenTimeFragmentInjector {
  void injectFeatureScreenTimeFragment(FeatureScreenTimeFragment instance);
}
