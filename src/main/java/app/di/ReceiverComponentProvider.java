package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/** Holds the singleton component and builds a retained component from it. */
public final class ReceiverComponentProvider implements ActivityRetainedComponentBuilder {
  /**
   * Only the singleton component is needed; each built retained component shares it.
   */
  public final ParentAppComponent singletonComponent;

  public ReceiverComponentProvider(ParentAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public ActivityRetainedComponent build() {
    return new ActivityRetainedComponentImpl(singletonComponent);
  }
}
