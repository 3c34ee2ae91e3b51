/*
 * Declares the single method that injects a ProceedButtonFragment's dependencies.
 */
package app.injection;

public interface ViewInjector {
    public abstract void injectView(final ProceedButtonFragment view);
}
