/*
 * Declares how a component injects members into a PairingCodeFragment.
 */
package app.kids.ui;

public interface ChildPairingValidationInjector {
  void inject(PairingCodeFragment fragment);
}
