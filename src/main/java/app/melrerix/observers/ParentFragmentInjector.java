/*
 * Component contract that HiltBaseFragment casts to, to inject MelreRixScreenFragment once.
 */
package app.melrerix.observers;

public interface ParentFragmentInjector {
    void inject2(MelreRixScreenFragment fragment);
}
