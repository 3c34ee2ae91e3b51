package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public Provider<ActivityRetainedLifecycle> provider;

  public final ParentAppComponent singletonComponent;

  public final ActivityRetainedComponentImpl self = this;

  public ActivityRetainedComponentImpl(ParentAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;

    // The provider is assigned once here, and getActivityRetainedLifecycle() always reads through
    // this field.
    this.provider = DoubleCheck.provider(new SwitchingProvider<>());
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return provider.get();
  }

  /**
   * Returns a new holder on each call, sharing this retained component and its singleton parent.
   */
  @Override
  public ComponentHolder activityComponentBuilder() {
    final ActivityRetainedComponentImpl self = this.self;
    final ParentAppComponent singletonComponent = this.singletonComponent;
    return new ComponentHolder(singletonComponent, self);
  }

  // Creates the retained lifecycle instance.
  public static final class SwitchingProvider<T> implements Provider<T> {

    /**
     * Each call constructs a new RetainedLifecycleImpl. Any reuse comes only from the wrapper
     * applied in the constructor.
     */
    @Override
    public T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }
}
