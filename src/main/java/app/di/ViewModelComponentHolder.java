package app.di;

/**
 * Holds the singleton and activity components. Both are fixed at construction.
 */
public final class ViewModelComponentHolder {
  public final ParentAppComponent singletonComponent;
  public final ParentActivityComponent activityComponent;

  public ViewModelComponentHolder(
      ParentAppComponent singletonComponent,
      ActivityRetainedComponentImpl retainedComponent,
      ParentActivityComponent activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;
  }
}
