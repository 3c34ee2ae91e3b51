package app.screentime;

/**
 * The generated component implements this. onAttach casts the component to it to inject the
 * schedules fragment.
 */
public interface ScreenTimeScheduleFragmentInjector {
  void injectScreenTimeScheduleFragment(ScreenTimeSchedulesFragment instance);
}
