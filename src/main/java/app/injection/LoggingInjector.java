package app.injection;

/**
 * InjectableCouponFragment calls this once, on first attach. The component from b() must implement
 * it.
 */
public interface LoggingInjector {
    public abstract void injectLogging(final DeleteAccountConfirmDialog f);
}
