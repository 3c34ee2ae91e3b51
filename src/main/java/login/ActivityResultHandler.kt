/*
 * Declares a Boolean-returning callback for activity results, plus a data class bundling the same
 * request code, result code and intent.
 */
package login

import android.content.Intent

interface ActivityResultHandler {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    data class ActivityResultParameters(
                                        val requestCode: Int,
                                        val resultCode: Int,
                                        val data: Intent?)
}
