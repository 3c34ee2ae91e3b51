package app.childpairing;

import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingGuideFragment;

/**
 * Member-injection entry point for ChildPairingGuideFragment, cast from the generated component.
 */
public interface ChildPairingGuideFragmentInjector {
  void inject(ChildPairingGuideFragment fragment);
}
