package app.di

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData as DynamicLinkResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DynamicLinkUriCallback(private val continuation: Continuation<Uri?>) :
    Function1<DynamicLinkResult?, Unit> {
    override fun invoke(dynamicLinkResult: DynamicLinkResult?) {
        // Resumes with null when the result or its link is null.
        continuation.resume(dynamicLinkResult?.link)
    }
}
