/*
 * Wraps one component's creation in an Android trace section named traceName, passing the real
 * creation to a() on the wrapped component's f field.
 */
package app.tracing;

import android.os.Trace;

import na.d_2;
import na.q_2;

/** A Factory that applies tracing to Firebase Component instantiation. */
public final class TracingComponentFactory implements d_2 {
  public final String traceName;
  public final na.a_2<?> component;

  public TracingComponentFactory(String traceName, na.a_2<?> component) {
    this.traceName = traceName;
    this.component = component;
  }

  @Override
  public Object a(q_2 container) {
    // Calling endSection in finally keeps begin and end paired even when the delegate throws.
    try {
      Trace.beginSection(traceName);
      return component.f.a(container);
    } finally {
      Trace.endSection();
    }
  }
}
