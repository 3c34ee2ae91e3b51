package app.navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the system share sheet for a plain-text message with a subject.
 */
object TextSharer {

    @JvmStatic
    fun share(context: Context, subject: String, message: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, message)
        context.startActivity(Intent.createChooser(send, null))
    }
}
