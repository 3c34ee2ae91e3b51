/*
 * A Material button that records its icon, icon tint and icon gravity once, in init after the
 * superclass has applied the layout attributes. It passes those values to ButtonLoadingUtils each
 * time loading is shown or hidden, so the layout's icon can be restored when loading ends.
 */
package com.evnevo.familykeeper.ui.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import app.extensions.ButtonLoadingUtils

class LoadingMaterialButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    private var iconGravity = MaterialButton.ICON_GRAVITY_START
    private val icon: Drawable?
    private val iconTint: ColorStateList?

    init {
        iconGravity = getIconGravity()
        icon = getIcon()
        iconTint = getIconTint()
    }

    fun showLoading(withText: Boolean?) {
        with(ButtonLoadingUtils) { setLoading(withText, true, iconGravity, icon, iconTint) }
    }

    fun hideLoading(withText: Boolean? = null) {
        with(ButtonLoadingUtils) { setLoading(withText, false, iconGravity, icon, iconTint) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Leaving the window always clears the loading state, with withText left null.
        hideLoading()
    }
}
