package app.di

import android.net.Uri
import app.links.DynamicLinkResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DynamicLinkUriCallback(private val continuation: Continuation<Uri?>) :
    Function1<DynamicLinkResult?, Unit> {
    override fun invoke(dynamicLinkResult: DynamicLinkResult?) {
        // Resumes with null when the result, its linkData or e is null.
        continuation.resume(dynamicLinkResult?.linkData?.e?.let { Uri.parse(it) })
    }
}
