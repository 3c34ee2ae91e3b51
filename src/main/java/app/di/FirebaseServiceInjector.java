package app.di;

import com.evnevo.familykeeper.parent.domain.services.fcm.GMSFirebaseMessagingService;

/** Injects the dependencies of {@link GMSFirebaseMessagingService}. */
public final class FirebaseServiceInjector extends FragmentComponentBase {
  public final ParentAppComponent singletonComponent;

  public FirebaseServiceInjector(ParentAppComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  /**
   * Settings and the notification handler come from singleton providers. notificationBuilder comes
   * from a component method instead, and the settings cast throws if the provider yields another
   * type.
   */
  @Override
  public void injectGMSFirebaseMessagingService(GMSFirebaseMessagingService service) {
    service.settingsRepository = (SettingsRepository) singletonComponent.settingsRepositoryProvider.get();
    service.notificationBuilder = singletonComponent.notificationBuilder();
    service.notificationHandler = singletonComponent.notificationHandlerProvider.get();
  }
}
