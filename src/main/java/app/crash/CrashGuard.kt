package app.crash

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * The SDK code copied into this tree reaches the Facebook SDK's crash shield under these names. A
 * class or object that has thrown once is flagged as crashing and its guarded code is skipped from
 * then on.
 */
object CrashGuard {
    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun isCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun isDisabled(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) = CrashShieldHandler.handleThrowable(e, o)

    @JvmStatic
    fun handle(o: Any, e: Throwable) = CrashShieldHandler.handleThrowable(e, o)

    @JvmStatic
    fun report(o: Any, e: Throwable) = CrashShieldHandler.handleThrowable(e, o)
}
