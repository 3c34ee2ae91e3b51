/*
 * A generated component must implement this so HiltWrappedFragmentBase can inject a
 * PlacesFragment.
 */
package app.locationhistory;

public interface MapFragmentInjector {
  void inject(PlacesFragment unsafeCastedGeneratedComponent);
}
