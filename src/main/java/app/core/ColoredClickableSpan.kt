/*
 * Styles a clickable text span with a fixed color, optional underline and optional bold, and
 * passes each tap to the given action.
 */
package app.core

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import app.extensions.InvalidatingViewAction

class ColoredClickableSpan(private @ColorInt val color:Int, private val underlined:Boolean, private val bold:Boolean, clickAction: InvalidatingViewAction ) : ClickableSpan() {
    private var clickAction: (view:View) -> Unit = NoOpViewClick

    private var typeface: Typeface = Typeface.DEFAULT

    init {
        this.clickAction = clickAction
    }
    override fun onClick(widget: View) {
        clickAction(widget)
    }
    override fun updateDrawState(ds: TextPaint) {
        // Calls super first so the link defaults it sets are then replaced by this span's own
        // color and underline choice.
        super.updateDrawState(ds)
        ds.color = this.color
        ds.isUnderlineText = underlined
        if(bold) {
            typeface = Typeface.DEFAULT_BOLD
        }
        ds.typeface = typeface
    }
}
