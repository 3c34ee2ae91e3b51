/*
 * Abstract base of the service component. It pairs the Firebase messaging service injector with
 * Hilt's ServiceComponent marker.
 */
package app.di;

import app.fcm.GMSFirebaseMessagingServiceInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase
    implements GMSFirebaseMessagingServiceInjector, ServiceComponent, GeneratedComponent {}
