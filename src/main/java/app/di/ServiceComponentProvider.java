/*
 * Builder for the service component. A caller passes the service through a chained setter, then
 * build() returns a FirebaseServiceInjector bound to the singleton component.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/** Holds the singleton component and builds the service component from it. */
public final class ServiceComponentProvider implements ServiceComponentBuilder {
  public final ParentAppComponent singletonComponent;
  public Service service;

  public ServiceComponentProvider(ParentAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public ServiceComponentProvider service(Service service) {
    this.service = service;
    return this;
  }

  @Override
  public ServiceComponent build() {
    // Each call creates a new injector, and every injector shares the one singleton component.
    return new FirebaseServiceInjector(singletonComponent);
  }
}
