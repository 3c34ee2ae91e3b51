package app.di;

/**
 * Abstract, so concrete subclasses must supply the methods of both listed interfaces.
 */
public abstract class ViewComponentBase implements xe.c_2.b_2, af.a_2 {}
