/*
 * Rebuilds a registrar's component list so that each component with a non-null a field creates its
 * instances through a TracingComponentFactory, with that a value reused as the trace name.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import na.e_2;

/** A {@link na.e_2} that applies tracing for Firebase Components. */
public final class TracingComponentRegistrar implements e_2 {
  @Override
  public List<na.a_2<?>> a(ComponentRegistrar registrar) {
    // Wrap each named component in a {@link TracingComponentFactory}
    List<na.a_2<?>> components = new ArrayList<>();
    for (na.a_2<?> component : registrar.getComponents()) {
      if (component.a != null) {
        TracingComponentFactory factory =
                new TracingComponentFactory(component.a, component);
        // The copy keeps every other constructor argument and replaces only the sixth with the
        // wrapper. The wrapper still holds the original component, so creation runs its original
        // f.
        component =
            new na.a_2<>(
                    component.a,
                    component.b,
                    component.c,
                    component.d,
                    component.e,
                    factory,
                    component.g);
      }
      // Components whose a is null are added unchanged, and input order is kept.
      components.add(component);
    }
    return components;
  }
}
