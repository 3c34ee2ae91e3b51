/*
 * Abstract base for the application-wide component. It combines the app and broadcast-receiver
 * injectors with entry points for the fragment getContext fix and for building retained and
 * service components.
 */
package app.di;

import javax.inject.Singleton;

import app.receivers.BaseBroadcastReceiver;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The Singleton scope ties scoped bindings to this component's one instance.
 */
@Singleton
public abstract class ApplicationComponentBase
    implements ParentAppInjector,
        BaseBroadcastReceiver.Injector,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {}
