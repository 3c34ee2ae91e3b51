/*
 * Dialog shown while a child device is being paired. It listens for a local "CHILD_PAIRED"
 * broadcast only between onResume and onPause, and when that broadcast arrives it logs the pairing
 * to analytics and Smartlook and then dismisses. Separately, initViews shows a done state and
 * schedules dismiss() after delayMillis, so whichever comes first closes the dialog. Each
 * dismissal runs the callback passed to newInstance.
 */
package app.kids.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.core.SharedPreferencesStore
import app.databinding.ValidationMessageBinding
import app.extensions.colorize
import app.extensions.runAfterLoading
import app.logging.Logger
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.smartlook.android.core.api.Smartlook
import com.smartlook.android.core.api.model.Properties
import javax.inject.Inject

internal class PairingCodeFragment : Hilt_PairingCodeFragment<ValidationMessageBinding>() {

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var prefs: SharedPreferencesStore

    /**
     * Keeps the receiver from being registered twice, or unregistered when it was never
     * registered.
     */
    private var receiverRegistered = false
    private var isCrossPlatform = false
    /**
     * Held only in a field, not in the arguments bundle, so only newInstance sets it.
     */
    private var onDismissCallback: (() -> Unit)? = null
    /**
     * This is the delay, in milliseconds, between showing the done icon and calling dismiss().
     */
    private val delayMillis = 2000L
    /**
     * Base of the paired event's data. initViews replaces it with the PairingType argument.
     */
    private var pairingType = "pairing_code"
    val pairedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: return
            // Exact, case-sensitive match, since ignoreCase is false.
            if (action.equals("CHILD_PAIRED", false)) {
                // Only the first pairing seen through these prefs gets the suffix. The flag reads
                // false and is set to true, so "pairing_code" becomes "pairing_code,first_child".
                // Later pairings log plain "pairing_code".
                val suffix = if (!prefs.getBoolean(
                        "PrefIsFirstChildPaired",
                        false
                    )
                ) {
                    prefs.putBoolean("PrefIsFirstChildPaired", true)
                    ",first_child"
                } else {
                    ""
                }
                // A broadcast without extras stops here, after the first-child flag has been
                // handled: nothing is logged and the dialog is not dismissed.
                val extras = intent.extras ?: return
                val eventType = EventType.ImpressionEvent
                val trackedEvent = TrackedEvent.DeviceConnected
                val eventDataWithSuffix = "$pairingType$suffix"

                analytics.logEvent(eventType, trackedEvent, eventDataWithSuffix)

                // Smartlook gets the same event name, type and data as the analytics call.
                Smartlook.instance.trackEvent(
                    trackedEvent.name,
                    Properties()
                        .putString("eventname", eventType.name)
                        .putString("type", trackedEvent.name)
                        .putString("eventdata", eventDataWithSuffix)
                )
                Logger.log(extras.toString(), "CHILD_PAIR_PROCESS")
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from the broadcast, the timer or the user.
        onDismissCallback?.invoke()
    }

    override fun onPause() {
        super.onPause()
        // Without a context there is nothing to unregister from, so the flag stays as it is.
        val ctx = context ?: return
        if (receiverRegistered) {
            LocalBroadcastManager
                .getInstance(ctx)
                .unregisterReceiver(pairedReceiver)
            receiverRegistered = false
        }
    }

    override fun onResume() {
        super.onResume()
        val ctx = context ?: return
        if (!receiverRegistered) {
            LocalBroadcastManager
                .getInstance(ctx)
                .registerReceiver(pairedReceiver, IntentFilter().apply { addAction("CHILD_PAIRED") })
            receiverRegistered = true
        }
    }

    override fun initViews() {
        val binding = requireNotNull(binding)
        // Missing arguments leave the message unset and keep the defaults: pairing type
        // "pairing_code" and not cross-platform.
        arguments?.let { bundle ->
            binding.setValidationMessage(bundle.getString("ChildName", ""))
            pairingType = bundle.getString("PairingType", "pairing_code")
            isCrossPlatform = bundle.getBoolean("PairingCrossPlatform", false)
        }

        // Cross-platform pairing shows the done state at once. Otherwise the icon waits for
        // loading to finish first. Both paths call dismiss() after delayMillis.
        if (isCrossPlatform) {
            val iconView = binding.loadingIcon
            iconView.setImageResource(R.drawable.ic_done)
            val baseMessage =
                getString(R.string.lbl_email_cross_platform_support).colorize(
                    iconView.context.getColor(R.color.dark_gray)
                )
            binding.messageText.text = baseMessage
            // The delayed dismiss() is posted on the icon view's message queue.
            iconView.postDelayed(
                {
                    dismiss()
                },
                delayMillis
            )
        } else {
            binding.loadingIcon.run {
                // runAfterLoading decides when this block runs. The connected message uses the
                // child name bound above.
                runAfterLoading {
                    setImageResource(R.drawable.ic_done)
                    binding.messageText.text =
                        getString(
                            R.string.lbl_child_device_connected,
                            binding.validationMessage
                        )
                    postDelayed(
                        {
                            dismiss()
                        },
                        delayMillis
                    )
                }
            }
        }
        // The connecting impression is logged only on the loading path, not for cross-platform
        // pairing.
        if (!isCrossPlatform) {
            analytics.logEventWithData(
                EventType.ImpressionEvent,
                TrackedEvent.ConnectingDevice
            )
        }
    }

    companion object Factory {
        fun newInstance(
            childId: String,
            childName: String,
            pairingType: String,
            isCrossPlatform: Boolean,
            onDismiss: (() -> Unit)?
        ): PairingCodeFragment {
            val fragment = PairingCodeFragment()
            val bundle = Bundle().apply {
                putString("ChildId", childId)
                putString("ChildName", childName)
                putString("PairingType", pairingType)
                putBoolean("PairingCrossPlatform", isCrossPlatform)
            }
            fragment.setArguments(bundle)
            // The callback is set after the arguments and before the fragment is returned to be
            // shown.
            fragment.onDismissCallback = onDismiss
            return fragment
        }
    }
}
