/*
 * Lets HiltParentApplication inject its ParentAppController subclass through the root component.
 */
package app.di;

import com.evnevo.familykeeper.parent.core.ParentAppController;

public interface ParentAppInjector {
  void injectApp(ParentAppController parentAppController);
}
