package app.di;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public Provider<te.a_2> provider;

  public final ParentAppComponent singletonComponent;

  public final ActivityRetainedComponentImpl self = this;

  public ActivityRetainedComponentImpl(ParentAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;

    // The provider is assigned once here, and a() always reads through this field.
    this.provider = bf.b_2.a(new SwitchingProvider<>());
  }

  @Override
  public te.a_2 a() {
    return provider.get();
  }

  /**
   * Returns a new holder on each call, sharing this retained component and its singleton parent.
   */
  @Override
  public ComponentHolder b() {
    final ActivityRetainedComponentImpl self = this.self;
    final ParentAppComponent singletonComponent = this.singletonComponent;
    return new ComponentHolder(singletonComponent, self);
  }

  // Creates the retained lifecycle instance.
  public static final class SwitchingProvider<T> implements Provider<T> {

    /**
     * Each call constructs a new xe.d_2. Any reuse comes only from the wrapper applied in the
     * constructor.
     */
    @Override
    public T get() {
      return (T) new xe.d_2();
    }
  }
}
