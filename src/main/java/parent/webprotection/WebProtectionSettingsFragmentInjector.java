package parent.webprotection;

/**
 * The generated component implements this. onAttach casts the component to it to inject the web
 * protection settings fragment.
 */
public interface WebProtectionSettingsFragmentInjector {
  void injectWebProtectionSettingsFragment(WebProtectionSettingsFragment instance);
}
