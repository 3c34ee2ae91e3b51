package app.di;

import com.evnevo.familykeeper.parent.domain.services.fcm.GMSFirebaseMessagingService;

/** Injects the dependencies of {@link GMSFirebaseMessagingService}. */
public final class FirebaseServiceInjector extends FragmentComponentBase {
  public final ParentAppComponent singletonComponent;

  public FirebaseServiceInjector(ParentAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  /**
   * The user state manager and the notification manager come from singleton providers; the FCM
   * token repository is built new for each service.
   */
  @Override
  public void injectGMSFirebaseMessagingService(GMSFirebaseMessagingService service) {
    service.userStateManager = singletonComponent.userStateManagerProvider.get();
    service.fcmTokenRepository = singletonComponent.createPairingManager();
    service.notificationManager = singletonComponent.dependenciesProvider.get();
  }
}
