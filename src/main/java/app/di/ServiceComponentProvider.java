package app.di;

/** Holds the singleton component. */
public final class ServiceComponentProvider {
  /**
   * Only the singleton component is held. No retained or activity component is involved.
   */
  public final ParentAppComponent singletonComponent;

  public ServiceComponentProvider(ParentAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
