/*
 * Application base that owns the root component. A manager creates a ParentAppComponent from the
 * supplier below, and onCreate uses that component to inject the application before the base
 * onCreate runs.
 */
package app.di;

import com.evnevo.familykeeper.parent.core.ParentAppController;

import app.common.BaseAppController;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltParentApplication extends BaseAppController implements GeneratedComponentManagerHolder {
  // Guards against injecting more than once.
  public boolean injected = false;

  /**
   * Built during field initialisation, but the supplier runs only when the component is first
   * requested, passing this application into the context module.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              return new ParentAppComponent(new ApplicationContextModule(HiltParentApplication.this));
            }
          });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag stops a second onCreate call from injecting again.
    if (!injected) {
      injected = true;
      ((ParentAppInjector) generatedComponent()).injectApp((ParentAppController) this);
    }
    // Runs after injection, so BaseAppController's onCreate sees the injected fields. The cast
    // above requires the runtime class to be a ParentAppController.
    super.onCreate();
  }
}
