package app.di;

import javax.inject.Singleton;

import app.entrypoints.AppEntryPoint;

/**
 * Singleton-scoped root. It must implement ParentAppInjector for the cast in HiltParentApplication
 * to succeed.
 */
@Singleton
public abstract class ApplicationComponentBase
    implements ParentAppInjector,
        AppEntryPoint,
        ve.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.g_2.a_2,
        af.a_2{}
