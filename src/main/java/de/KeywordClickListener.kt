/*
 * Click handler for a keyword chip. The callback is cast unchecked to its keyword form and
 * receives the view, the keyword and index 0. A null callback ignores clicks.
 */
package de

import android.view.View
import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword

class KeywordClickListener(
        val keyword: OffensiveKeyword,
        callback: ItemClickHandler?
) : (View) -> Unit {

    private val callback: ItemClickAction<View, OffensiveKeyword>? = callback?.let {

        @Suppress("UNCHECKED_CAST")
        it as ItemClickAction<View, OffensiveKeyword>
    }

    override fun invoke(view: View) {
        callback?.invoke(view, keyword, 0)
    }
}
