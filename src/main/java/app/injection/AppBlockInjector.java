package app.injection;

/**
 * AppBlockDialogFragment calls this once, on first attach. The component from generatedComponent()
 * must implement it.
 */
public interface AppBlockInjector {
    public abstract void injectAppBlockConfirmationSheet(final AppBlockConfirmationSheet f);
}
