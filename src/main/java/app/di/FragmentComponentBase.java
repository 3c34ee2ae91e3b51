package app.di;

import app.fcm.GMSFirebaseMessagingServiceInjector;

/**
 * Concrete subclasses must implement the messaging service inject method, and
 * FirebaseServiceInjector does.
 */
public abstract class FragmentComponentBase implements GMSFirebaseMessagingServiceInjector, af.a_2 {}
