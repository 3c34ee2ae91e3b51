/*
 * Runs the integrity model on a text and reports whether it gave a label other than "none". A
 * crash state reported by CrashGuard, or any thrown error, yields false. Errors go to
 * CrashGuard.handle rather than propagating.
 */
package integrity

import app.crash.CrashGuard
import v4.ModelPredictor

object IntegrityChecker {
    @JvmField
    var inCheck = false

    @JvmField
    var initialized = false

    // True when the integrity model labels the text as anything other than "none".
    fun detectTampering(text: String): Boolean {
        if (CrashGuard.isCrashing(this)) return false
        val crashing = try {
            CrashGuard.isCrashing(this)
        } catch (e: Throwable) {
            CrashGuard.handle(this, e)
            return false
        }
        var result: String? = "none"
        if (!crashing) {
            try {
                // The model receives 30 zero-valued float features alongside the text.
                val floatFeatures = FloatArray(30) { 0.0f }
                result = ModelPredictor.predict(
                    ModelPredictor.Task.MTML_INTEGRITY_DETECT,
                    arrayOf(floatFeatures),
                    arrayOf(text)
                )?.get(0) ?: "none"
            } catch (e: Throwable) {
                try {
                    CrashGuard.handle(this, e)
                } catch (e2: Throwable) {
                    CrashGuard.handle(this, e2)
                    return false
                }
            }
        }
        // A null prediction or a failed call leaves result at "none", so the method returns false.
        return "none" != result
    }
}
