package app.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import com.google.android.material.button.MaterialButton

object ButtonLoadingUtils {

    /**
     * Resolves the indeterminate drawable from a style attribute by inflating it from the theme.
     */
    fun resolveIndeterminateDrawable(context: Context, styleAttr: Int): Drawable? {
        val typedValue = TypedValue()
        // With resolveRefs false, data holds the style resource the attribute points to, and its
        // indeterminateDrawable is then read.
        context.theme.resolveAttribute(styleAttr, typedValue, false)
        val attributes = context.obtainStyledAttributes(
            typedValue.data,
            intArrayOf(android.R.attr.indeterminateDrawable)
        )
        val drawable = attributes.getDrawable(0)
        // The array is recycled only after the drawable has been taken out of it.
        attributes.recycle()
        return drawable
    }

    /**
     * Sets loading state for a button, managing icon, icon gravity, icon tint, and enabled state.
     *
     * @param isEnabled Whether button should be enabled when not loading.
     * @param showLoader Whether to show loading indicator.
     * @param defaultIconGravity The icon gravity when not loading.
     * @param defaultIcon The icon drawable when not loading.
     * @param defaultIconTint The icon tint when not loading. Null does not change the tint.
     */
    fun MaterialButton.setLoading(
        isEnabled: Boolean?,
        showLoader: Boolean,
        defaultIconGravity: Int,
        defaultIcon: Drawable?,
        defaultIconTint: ColorStateList?
    ) {
        if (showLoader) {
            // An animatable icon is treated as the loader already shown, so repeat calls reuse it
            // without inflating again or changing gravity.
            val icon = if (icon is Animatable) {
                icon
            } else {
                val loaderIcon = resolveIndeterminateDrawable(
                    context = context,
                    styleAttr = android.R.attr.progressBarStyleSmall
                )
                this.icon = loaderIcon
                // START becomes TEXT_START so the loader sits beside the text while loading.
                iconGravity = when (defaultIconGravity) {
                    MaterialButton.ICON_GRAVITY_START -> MaterialButton.ICON_GRAVITY_TEXT_START
                    else -> defaultIconGravity
                }
                loaderIcon
            }
            (icon!! as? Animatable)?.start()
            // While loading the button is disabled, whatever isEnabled says.
            this.isEnabled = false
        } else {
            icon = defaultIcon
            if (iconGravity != defaultIconGravity) {
                iconGravity = defaultIconGravity
            }
            if (defaultIconTint != null) {
                iconTint = defaultIconTint
            }
            // A null isEnabled means enabled.
            this.isEnabled = isEnabled ?: true
        }
    }
}
