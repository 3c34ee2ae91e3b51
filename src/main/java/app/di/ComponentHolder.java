package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the activity component. It pairs the singleton component with a retained component; both
 * references are fixed at construction, and the activity is set before build().
 */
public final class ComponentHolder implements ActivityComponentBuilder {
  public final ParentAppComponent singletonComponent;
  public final ActivityRetainedComponentImpl retainedComponent;
  public Activity activity;

  public ComponentHolder(
      ParentAppComponent singletonComponent, ActivityRetainedComponentImpl retainedComponent) {
    this.singletonComponent = singletonComponent;
    this.retainedComponent = retainedComponent;
  }

  @Override
  public ComponentHolder activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  @Override
  public ActivityComponent build() {
    return new ParentActivityComponent(singletonComponent, retainedComponent, activity);
  }
}
