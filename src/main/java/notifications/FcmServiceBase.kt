/*
 * Injects the messaging service's dependencies in onCreate, before the platform base class runs
 * its own onCreate, so injected fields are ready before any message is handled. The component
 * comes from a ServiceComponentManager that is built on first use and kept for the life of the
 * service.
 */
package notifications

import androidx.annotation.CallSuper
import app.fcm.GMSFirebaseMessagingServiceInjector
import com.evnevo.familykeeper.parent.domain.services.fcm.GMSFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the messaging service: injects it from the service component when it is created,
 * before the subclass handles any message.
 */
abstract class FcmServiceBase : FirebaseMessagingService(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { ServiceComponentManager(this) }

    private var injected = false

    override fun componentManager(): ServiceComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    @CallSuper
    override fun onCreate() {
        // The flag makes any later onCreate skip injection. The cast works only when the running
        // service is a GMSFirebaseMessagingService.
        if (!injected) {
            injected = true
            (generatedComponent() as GMSFirebaseMessagingServiceInjector)
                .injectGMSFirebaseMessagingService(this as GMSFirebaseMessagingService)
        }
        super.onCreate()
    }
}
