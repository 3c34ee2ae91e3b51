package app.screentime;

/**
 * The generated component implements this. onAttach casts the component to it to inject the
 * per-app screen-time fragment.
 */
public interface ScreenTimeLimitsFragmentInjector {
  void injectScreenTimeLimitsFragment(ScreenTimeAppsFragment instance);
}
