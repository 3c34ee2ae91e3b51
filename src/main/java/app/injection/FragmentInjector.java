/*
 * Cast target for the component in AppAlertDialogFragment; injects an AppRemoveDialogFragment.
 */
package app.injection;

public interface FragmentInjector {
    public abstract void injectFragment(final AppRemoveDialogFragment f);
}
