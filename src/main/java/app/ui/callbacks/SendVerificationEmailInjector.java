package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.SendVerificationEmailActivity;

/**
 * @interface SendVerificationEmailInjector
 * @brief injector for Send Verification Email Activity, implemented by the injection component
 * and called from SendVerificationEmailActivityBase
 */
public interface SendVerificationEmailInjector {
    /**
     * @method injectSendVerificationEmail
     * @param sendVerificationEmailActivity parameter is the activity to inject
     * @brief performs field injection on the given activity
     */
    void injectSendVerificationEmail(final SendVerificationEmailActivity sendVerificationEmailActivity);
}
