/*
 * Declares how a component injects members into a MapsFragment.
 */
package app.kids.ui;

import com.evnevo.familykeeper.parent.ui.fragments.MapsFragment;

public interface MapsFragmentInjector {
  void inject(MapsFragment fragment);
}
