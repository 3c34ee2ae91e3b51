package app.di;

/**
 * Holds both the singleton and retained components. Both references are set once in the
 * constructor.
 */
public final class ServiceComponentHolder implements we.a_2 {
  public final ParentAppComponent singletonComponent;
  public final ActivityRetainedComponentImpl retainedComponent;

  public ServiceComponentHolder(
      ParentAppComponent singletonComponent,
      ActivityRetainedComponentImpl retainedComponent) {
    this.singletonComponent = singletonComponent;
    this.retainedComponent = retainedComponent;
  }
}
