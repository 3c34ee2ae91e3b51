package app.fcm;

import com.evnevo.familykeeper.parent.domain.services.fcm.GMSFirebaseMessagingService;

/** Implemented by the service component: fills the injected fields of the messaging service. */
public interface GMSFirebaseMessagingServiceInjector {
  void injectGMSFirebaseMessagingService(GMSFirebaseMessagingService service);
}
