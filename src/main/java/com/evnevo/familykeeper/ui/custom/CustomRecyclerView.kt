/*
 * RecyclerView that can cap its measured width and height; a positive cap replaces the parent's
 * limit during measurement.
 */
package com.evnevo.familykeeper.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView :
    RecyclerView {
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    /**
     * In pixels; 0 or less means no cap.
     */
    var maxHeight = 0
        set(value) {
            field = value
            invalidate()
        }

    var maxWidth = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onMeasure(
        widthSpec: Int,
        heightSpec: Int,
    ) {
        // A positive cap becomes an AT_MOST spec in place of the parent's spec, whatever the
        // parent offered. For example, maxHeight 400 lets the content reach 400 px even when the
        // parent gave a smaller limit.
        val heightMeasureSpec =
            if (this.maxHeight > 0) {
                MeasureSpec.makeMeasureSpec(this.maxHeight, MeasureSpec.AT_MOST)
            } else {
                heightSpec
            }

        val widthMeasureSpec =
            if (this.maxWidth > 0) {
                MeasureSpec.makeMeasureSpec(this.maxWidth, MeasureSpec.AT_MOST)
            } else {
                widthSpec
            }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
