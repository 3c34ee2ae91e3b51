/*
 * Handles clicks with behaviour chosen by type. Type 0 toggles an expandable list and its arrow,
 * type 1 forwards the click and a Place to a callback with 1 as the third argument, and any other
 * type hands a locale string to the language sheet's listener.
 */
package app.injection

import android.util.Log
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.extensions.collapse
import app.extensions.expand
import language.LanguageDialogFragment as LocaleSheet
import com.evnevo.familykeeper.domain.models.Place
import kotlin.jvm.functions.Function3

class ItemClickActionListener(val type: Int, val link: Any?, val direction: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val expandableLayout = link as RecyclerView
                val arrow = direction as ImageButton
                // A visible list is collapsed with the arrow reset to 0 degrees; a hidden one
                // expands and the arrow turns to 180.
                val shouldCollapse: Boolean = expandableLayout.getVisibility() == View.VISIBLE
                if (shouldCollapse) {
                    collapse(expandableLayout)
                    arrow.rotation = 0f
                } else {
                    expand(expandableLayout)
                    arrow.rotation = 180f
                }
            }

            1 -> {
                val handler = link as Function3<View, Place, Int, Unit>?
                val place = direction as Place
                handler?.invoke(v!!, place, 1)
            }
            else -> {
                // The sheet is dismissed whether or not a listener was set; a missing listener is
                // only logged.
                val sheet = link as LocaleSheet
                val item = direction as String
                val listener = sheet.mListener
                if (listener != null) {
                    listener.onLocaleSelected(item)
                } else {
                    Log.e("TAG", "mListener is null, see attachment")
                }
                sheet.dismiss()
            }
        }
    }

}
