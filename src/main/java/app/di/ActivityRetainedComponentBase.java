package app.di;

/**
 * Abstract, so concrete subclasses must implement every method of the four listed interfaces.
 */
public abstract class ActivityRetainedComponentBase
    implements ue.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        af.a_2 {}
