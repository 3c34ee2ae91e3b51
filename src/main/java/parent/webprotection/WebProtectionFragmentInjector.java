package parent.webprotection;

/**
 * The generated component implements this. onAttach casts the component to it to inject the web
 * protection card.
 */
public interface WebProtectionFragmentInjector {
  void injectWebProtectionFragment(WebProtectionFragment instance);
}
