/*
 * A generated component must implement this so HiltFragmentBase can inject a
 * LocationHistoryFragment.
 */
package app.locationhistory;

public interface HomeFragmentInjector {
  void inject(LocationHistoryFragment unsafeCastedGeneratedComponent);
}
