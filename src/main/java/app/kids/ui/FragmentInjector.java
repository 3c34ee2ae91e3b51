/*
 * Declares how a component injects members into a FeatureDetailBottomSheet.
 */
package app.kids.ui;

public interface FragmentInjector {
  void inject(FeatureDetailBottomSheet fragment);
}
