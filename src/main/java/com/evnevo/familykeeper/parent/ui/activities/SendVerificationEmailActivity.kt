/*
 * Shows the email verification screen for the Firebase user passed in the FireBaseUserData extra
 * and lets them resend the verification email. Without a user the activity finishes, yet the
 * AccountVerify impression is still logged because that call follows the null check. Each tap on
 * the underlined button logs a ResendVerification click and calls sendEmailVerification on that
 * user.
 */
package com.evnevo.familykeeper.parent.ui.activities

import app.analytics.AnalyticsHub
import app.databinding.VerificationBinding
import app.ui.callbacks.SendVerificationEmailActivityBase
import com.google.firebase.auth.FirebaseUser
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.setOnClick as setOnViewClick
import javax.inject.Inject

class SendVerificationEmailActivity : SendVerificationEmailActivityBase<VerificationBinding>() {

    @Inject
    lateinit var analytics: AnalyticsHub

    override fun setUpViews() {
        val user = intent.extras?.getParcelable<FirebaseUser>("FireBaseUserData")
        user?.let { firebaseUser ->
            binding.btnUnderLine.setOnViewClick {
                analytics.logEvent(
                    EventType.ClickEvent,
                    TrackedEvent.ResendVerification)
                firebaseUser.sendEmailVerification()
            }
        } ?: run { finish() }

        analytics.logEvent(
            EventType.ImpressionEvent,
            TrackedEvent.AccountVerify)
    }
}
