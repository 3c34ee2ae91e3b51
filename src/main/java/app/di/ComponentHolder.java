package app.di;

/**
 * Pairs the singleton component with a retained component. Both references are fixed at
 * construction.
 */
public final class ComponentHolder {
  public final ParentAppComponent singletonComponent;
  public final ActivityRetainedComponentImpl retainedComponent;

  public ComponentHolder(
      ParentAppComponent singletonComponent, ActivityRetainedComponentImpl retainedComponent) {
    this.singletonComponent = singletonComponent;
    this.retainedComponent = retainedComponent;
  }
}
