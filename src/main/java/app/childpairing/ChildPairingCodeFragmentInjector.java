package app.childpairing;

import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingCodeFragment;

/**
 * Member-injection entry point for ChildPairingCodeFragment, cast from the generated component.
 */
public interface ChildPairingCodeFragmentInjector {
  void inject(ChildPairingCodeFragment fragment);
}
