/*
 * Declares the single method that injects a ChildDetailFragment's dependencies.
 */
package app.injection;

public interface ConfirmationInjector {
    public abstract void injectConfirmation(final ChildDetailFragment fragment);
}
