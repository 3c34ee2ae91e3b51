package com.evnevo.familykeeper.ui.custom

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * The avatar of a child without a profile photo: the first letter of the nickname, in white on the
 * app's primary colour, drawn by a LabelDrawable.
 */
object LetterAvatar {

    @JvmStatic
    fun create(context: Context, letter: String, textSize: Float, cornerRadius: Float): Drawable =
        LabelDrawable(
            letter,
            ContextCompat.getColor(context, R.color.color_primary),
            ContextCompat.getColor(context, R.color.white),
            cornerRadius,
            textSize,
            Typeface.DEFAULT_BOLD
        )
}
