package app.reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Reports a caught exception to Firebase Crashlytics as a non-fatal. */
class ErrorReporter private constructor() {

    fun report(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    companion object {
        private val instance = ErrorReporter()

        @JvmStatic
        fun instance(): ErrorReporter = instance
    }
}
