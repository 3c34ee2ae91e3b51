package app.di;

/** Holds the singleton component. */
public final class ReceiverComponentProvider {
  /**
   * Receivers get only the singleton component, with no retained or activity component.
   */
  public final ParentAppComponent singletonComponent;

  public ReceiverComponentProvider(ParentAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
