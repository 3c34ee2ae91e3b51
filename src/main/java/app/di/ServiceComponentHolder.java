/*
 * Builder that collects a saved-state handle and a view-model lifecycle through chained setters.
 * It then creates the view-model component from the two components fixed at construction.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component. Holds both the singleton and retained components. Both
 * references are set once in the constructor.
 */
public final class ServiceComponentHolder implements ViewModelComponentBuilder {
  public final ParentAppComponent singletonComponent;
  public final ActivityRetainedComponentImpl retainedComponent;
  public SavedStateHandle savedStateHandle;
  public ViewModelLifecycle viewModelLifecycle;

  public ServiceComponentHolder(
      ParentAppComponent singletonComponent,
      ActivityRetainedComponentImpl retainedComponent) {
    this.singletonComponent = singletonComponent;
    this.retainedComponent = retainedComponent;
  }

  /**
   * Each setter stores its argument and returns this, so the calls chain in any order before
   * build().
   */
  @Override
  public ServiceComponentHolder savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = handle;
    return this;
  }

  @Override
  public ServiceComponentHolder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = viewModelLifecycle;
    return this;
  }

  /**
   * The return type is spelled out in full because, in this package, the simple name
   * ViewModelComponent resolves to the app.di class that build() constructs.
   */
  @Override
  public dagger.hilt.android.components.ViewModelComponent build() {
    return new ViewModelComponent(singletonComponent, retainedComponent);
  }
}
