/*
 * Input filter that replaces inserted text with its lowercase form, ignoring the start and end
 * offsets.
 */
package com.evnevo.familykeeper.ui.custom

import android.text.InputFilter
import android.text.Spanned
import java.util.Locale

internal class LowerCaseInputFilter: InputFilter.AllCaps() {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {

        // Locale.ROOT keeps case mapping independent of the device language.
        return source.toString().lowercase(
            Locale.ROOT
        )
    }
}
