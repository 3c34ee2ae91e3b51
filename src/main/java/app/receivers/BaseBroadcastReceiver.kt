package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.CallSuper
import com.evnevo.familykeeper.parent.domain.workers.UserStateUpdateReceiver
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/**
 * Injects the user-state receiver from the application component on its first broadcast, before
 * the subclass handles it.
 */
abstract class BaseBroadcastReceiver : BroadcastReceiver() {

    /** Implemented by the application component. */
    interface Injector {
        fun injectUserStateReceiver(receiver: UserStateUpdateReceiver)
    }

    @Volatile
    private var injected = false
    private val injectedLock = Any()

    @CallSuper
    override fun onReceive(context: Context?, intent: Intent?) {
        if (!injected) {
            synchronized(injectedLock) {
                if (!injected) {
                    (BroadcastReceiverComponentManager.generatedComponent(context) as Injector)
                        .injectUserStateReceiver(this as UserStateUpdateReceiver)
                    injected = true
                }
            }
        }
    }
}
