package app.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.iterable.iterableapi.IterableActionContext

/**
 * Opens a link from an Iterable message in whatever handles it (the app's own links reach
 * LaunchActivity through its deep-link filter).
 */
class IterableUrlHandler(private val context: Context) : com.iterable.iterableapi.IterableUrlHandler {

    override fun handleIterableURL(uri: Uri, actionContext: IterableActionContext): Boolean {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }
}
