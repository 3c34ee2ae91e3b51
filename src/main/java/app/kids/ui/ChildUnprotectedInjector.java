/*
 * Declares how a component injects members into a KidsOnboardingFragment.
 */
package app.kids.ui;

public interface ChildUnprotectedInjector {
  void inject(KidsOnboardingFragment fragment);
}
