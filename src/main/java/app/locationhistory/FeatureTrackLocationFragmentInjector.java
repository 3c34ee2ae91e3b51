/*
 * A generated component must implement this so HiltFeatureTrackLocationFragment can inject a
 * FeatureTrackLocationFragment on attach.
 */
package app.locationhistory;

import com.evnevo.familykeeper.parent.ui.fragments.track_location.FeatureTrackLocationFragment;

public interface FeatureTrackLocationFragmentInjector {
  void inject(FeatureTrackLocationFragment unsafeCastedGeneratedComponent);
}
