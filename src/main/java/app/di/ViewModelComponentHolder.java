/*
 * Collects a fragment through a chained setter, then produces a FragmentInjectorImpl for injecting
 * it.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Builds the fragment component. Holds the singleton and activity components. Both are fixed at
 * construction.
 */
public final class ViewModelComponentHolder implements FragmentComponentBuilder {
  public final ParentAppComponent singletonComponent;
  public final ParentActivityComponent activityComponent;
  public Fragment fragment;

  public ViewModelComponentHolder(
      ParentAppComponent singletonComponent,
      ActivityRetainedComponentImpl retainedComponent,
      ParentActivityComponent activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public ViewModelComponentHolder fragment(Fragment fragment) {
    this.fragment = fragment;
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Each build creates a new FragmentInjectorImpl tied to the activity component given at
    // construction. Fragments injected through it therefore read createRepository() and view-model
    // factories from that activity.
    return new FragmentInjectorImpl(singletonComponent, activityComponent);
  }
}
