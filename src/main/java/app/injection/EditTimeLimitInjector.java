/*
 * Cast target for the component in EditTimeLimitDialogFragment; injects an
 * EditAppTimeDialogFragment.
 */
package app.injection;

public interface EditTimeLimitInjector {
    public abstract void injectEditTimeLimit(final EditAppTimeDialogFragment f);
}
