/*
 * Resumes a waiting coroutine with a null Uri when a Play services task fails, and the exception
 * is dropped.
 */
package app.di

import android.net.Uri
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class UriFailureListener(private val continuation: Continuation<Uri?>) : OnFailureListener {
    override fun onFailure(it: Exception) {
        continuation.resume(null)
    }
}
