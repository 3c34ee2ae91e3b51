/*
 * Declares how a component injects members into a PermissionRequestFragment.
 */
package app.kids.ui;

public interface PermissionRequestInjector {
  void inject(PermissionRequestFragment fragment);
}
