/*
 * Declares how a component injects members into an IntroFragment.
 */
package app.kids.ui;

public interface RequestInjector {
  void inject(IntroFragment fragment);
}
