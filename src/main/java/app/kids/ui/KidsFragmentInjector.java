/*
 * Declares how a component injects members into a KidsFragment.
 */
package app.kids.ui;

import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment;

public interface KidsFragmentInjector {
  void inject(KidsFragment fragment);
}
