/*
 * Maps an exception from Firebase sign-in to a user-facing message from the activity's string
 * resources. getErrorMessage checks FirebaseAuthException error codes first, then other
 * FirebaseException subclasses. Any other exception, and a null one, keeps the generic message.
 */
package app.auth

import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApiNotAvailableException
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthException
import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * Handles FirebaseAuth exceptions so that we can provide a user facing error message when required
 *
 * @property activity The activity used to get the error strings
 * @property exception The exception to inspect
 */
data class FirebaseAuthExceptionHandler(
    private val activity: AppCompatActivity,
    private val exception: Exception?
) {

    /**
     * Returns a user facing error message (if needed) from the [exception]
     */
    fun getErrorMessage(): String {
        // This default is kept for a null exception and for any exception outside the Firebase
        // hierarchy.
        var errorMessage = activity.getString(R.string.err_something_went_wrong)

        // FirebaseAuthException extends FirebaseException, so this branch must come first or auth
        // codes would never be matched.
        when (exception) {
            is FirebaseAuthException -> {
                // Known codes return at once. For example, ERROR_WRONG_PASSWORD yields the
                // error_wrong_password string.
                when (exception.errorCode) {
                    "ERROR_INVALID_USER_TOKEN" -> {
                        errorMessage = activity.getString(R.string.error_invalid_token)
                        return errorMessage
                    }
                    "ERROR_USER_TOKEN_EXPIRED" -> {
                        errorMessage = activity.getString(R.string.error_invalid_auth)
                        return errorMessage
                    }
                    "ERROR_USER_NOT_FOUND" -> {
                        errorMessage = activity.getString(R.string.error_user_not_found)
                        return errorMessage
                    }

                    "ERROR_USER_DISABLED" -> {
                        errorMessage = activity.getString(R.string.error_user_disabled)
                        return errorMessage
                    }

                    "ERROR_WRONG_PASSWORD" -> {
                        errorMessage = activity.getString(R.string.error_wrong_password)
                        return errorMessage
                    }

                    "ERROR_EMAIL_ALREADY_IN_USE" -> {
                        errorMessage = activity.getString(R.string.err_user_already_exists)
                        return errorMessage
                    }

                    else -> {
                        // Unknown codes produce an unlocalized text that embeds the raw code,
                        // which is returned at the end of the method.
                        errorMessage = "Some other error: ${exception.errorCode}"
                    }
                }
            }

            is FirebaseException -> {
                // Rate-limit and network failures are matched by type. A generic FirebaseException
                // gets the network message only when its message text matches exactly, and
                // FirebaseApiNotAvailableException is tested only after that comparison fails.
                when (exception) {
                    is FirebaseTooManyRequestsException -> {
                        errorMessage = activity.getString(R.string.error_too_many_requests)
                    }

                    is FirebaseNetworkException -> {
                        errorMessage = activity.getString(R.string.error_network_exception)
                    }

                    else -> {
                        // Networking error without specific exceptions thrown
                        if (exception.message == "An internal error has occured. [ <<Network Error>> ]") {
                            errorMessage = activity.getString(R.string.error_network_exception)
                        } else if (exception is FirebaseApiNotAvailableException) {
                            errorMessage = activity.getString(R.string.error_api_not_available)
                        } else {
                            // Use default something went wrong message
                            errorMessage = activity.getString(R.string.err_something_went_wrong)
                        }
                    }
                }
            }
        }

        // Reached by every branch that does not return early; each has either overwritten
        // errorMessage or left the default.
        return errorMessage
    }
}
