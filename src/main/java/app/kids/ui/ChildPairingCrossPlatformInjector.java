/*
 * Declares how a component injects members into a ChildPairingFragment.
 */
package app.kids.ui;

public interface ChildPairingCrossPlatformInjector {
  void inject(ChildPairingFragment fragment);
}
