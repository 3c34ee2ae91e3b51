/*
 * Frame that inflates a layout with two CheckBox children: one carries the title text, and the
 * other holds the checked state this view controls. The constructor reads the text and checked
 * attributes from XML and applies them. setChecked and setError later update the same children.
 */
package com.evnevo.familykeeper.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.FrameLayout
import app.resources.IdRes
import app.resources.LayoutRes
import app.resources.ResStyleable

class CustomCheckBoxView : FrameLayout {
    var textTitle: CheckBox? = null

    var cbTermsConditionsAndPrivacyPolicy: CheckBox? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        val view = inflate(context, LayoutRes.custom_check_box_view, this)

        textTitle = view.findViewById(IdRes.tvTermsConditionsAndPrivacyPolicy)
        cbTermsConditionsAndPrivacyPolicy = view.findViewById(IdRes.cbTermsConditionsAndPrivacyPolicy)

        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                ResStyleable.CustomCheckBoxView
            )

        val title = typedArray.getString(ResStyleable.CustomCheckBoxView_ccv_text)
        val isChecked =
            typedArray.getBoolean(
                ResStyleable.CustomCheckBoxView_android_checked,
                false
            )

        typedArray.recycle()

        // When the text attribute is absent, the title keeps whatever text the layout already has.
        title?.let { setTitle(it) }
        cbTermsConditionsAndPrivacyPolicy?.isChecked = isChecked
    }

    private fun setTitle(newTitle: String) {
        textTitle?.text = newTitle
    }

    fun setChecked(isChecked: Boolean) {
        cbTermsConditionsAndPrivacyPolicy?.isChecked = isChecked
    }

    /**
     * The error is set on the title box, not on the box whose checked state setChecked changes.
     */
    fun setError(message: String) {
        textTitle?.error = message
    }
}
