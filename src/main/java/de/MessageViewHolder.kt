/*
 * Binds a Detection to a message row. The detection type sets the status icon, label and message
 * text, and each non-ignored detected word is coloured inside the message. The row also formats
 * the detection time and loads the app icon. Data flows one way, from the item into the views, and
 * every view is written on each bind, so recycled rows keep no earlier content. The image loader
 * is optional and comes from whoever creates the holder.
 */
package de

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.common.ImageLoader
import app.filter.Detection
import app.ui.adapter.ClickableListAdapter.ItemBinder
import app.extensions.ViewUtils.hide as gone
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class MessageViewHolder(view: View, private val imageLoader: ImageLoader?) : RecyclerView.ViewHolder(view),
    ItemBinder<Detection> {

    private val messageView: TextView = view.findViewById(R.id.txtMessage)
    private val statusView: TextView = view.findViewById(R.id.txtStatus)
    private val dateTimeView: TextView = view.findViewById(R.id.txtDateTime)
    private val appIconView = view.findViewById<AppCompatImageView>(R.id.ivAppIcon)

    override fun bind(item: Detection, listener: ((View, Detection, Int) -> Unit)?) {
        // Only words not marked as ignored are collected for highlighting; ignored words stay in
        // plain text.
        val words = mutableListOf<String>()
        item.words.filter { !it.isIgnored }
            .forEach { words.add(it.word) }
        val context = itemView.context
        val statusDrawable: Drawable?
        val status: String
        val message: String
        // Type 1 means sent and type 2 received, and both show the raw sentence. Type 3 wraps the
        // sentence in a searched-word message. Any other type has no icon and an empty status,
        // which hides the status view below.
        when (item.type) {
            1 -> {
                statusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_send)
                status = context.getString(R.string.lbl_sent)
                message = item.sentence
            }
            2 -> {
                statusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_receive)
                status = context.getString(R.string.lbl_received)
                message = item.sentence
            }
            3 -> {
                statusDrawable = ContextCompat.getDrawable(context, R.drawable.ic_word_web_search_history)
                status = context.getString(R.string.lbl_web_search)
                message = context.getString(R.string.msg_searched_word, item.sentence)
            }
            else -> {
                statusDrawable = null
                status = ""
                message = item.sentence
            }
        }

        val color = ContextCompat.getColor(context, R.color.error)
        val spannable = SpannableStringBuilder(message)
        // Highlight every occurrence of each detected word, ignoring case
        for (word in words) {
            // Pattern.quote makes dots, brackets and similar characters in a word match literally
            // instead of acting as regex syntax.
            val matcher = Pattern.compile(
                Pattern.quote(word),
                Pattern.CASE_INSENSITIVE
            ).matcher(spannable)
            // Each match gets its own span, so a word that appears three times is coloured three
            // times.
            while (matcher.find())
                spannable.setSpan(
                    ForegroundColorSpan(color), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        }
        messageView.text = spannable

        // Only types with an icon make the status view visible again, because an earlier bind may
        // have hidden it.
        if (statusDrawable != null) {
            statusView.visibility = View.VISIBLE
            statusView.setCompoundDrawablesWithIntrinsicBounds(statusDrawable, null, null, null)
        } else gone(statusView)
        statusView.text = status
        // Detection time is used directly as milliseconds, unlike the seconds-based place times. A
        // non-positive value gives an empty date; otherwise it shows a day-first date with a
        // 12-hour time.
        val time = if (item.time > 0) {
            val simpleDateFormat = SimpleDateFormat("dd/MM/yy - hh:mm a", Locale.getDefault())
            simpleDateFormat.format(Date(item.time))
        } else ""
        dateTimeView.text = time
        // With no icon URL, the icon is cleared and no image is loaded. A null loader also skips loading.
        if (item.iconUrl == null) appIconView.setImageDrawable(null)
        item.iconUrl?.let { iconUrl ->
            imageLoader?.loadSized(itemView.context, iconUrl, 100, 100, appIconView)
        }
    }
}
