/*
 * A progress bar drawn by a StrengthBarDrawable that is split into a configurable number of
 * segments. Its max equals the segment count, so progress counts filled segments. initSegments
 * resolves the colours and installs a new drawable, both at construction and whenever the count
 * changes. setSegmentProgress then sets the fill colour and the progress on that drawable.
 */
package com.evnevo.familykeeper.ui.custom

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.resources.ColorRes
import app.resources.ResStyleable
import app.state2.PasswordStrength

class SegmentedProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int
) : ProgressBar(context, attrs, defStyle) {

    /**
     * The two-argument form applies the platform horizontal style, so the bar is not drawn as a
     * spinner.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(
        context, attrs, android.R.attr.progressBarStyleHorizontal
    )

    private var progressColor: Int = 0

    private var borderColor: Int = 0

    private var segmentCount: Int = 4

    private var segmentDrawable: StrengthBarDrawable? = null

    fun setNumberOfSegments(numberOfSegments: Int) {
        segmentCount = numberOfSegments
        // With 4 segments, max is 4 and a progress of 2 fills two segments.
        max = segmentCount
        // A fresh drawable replaces the old one, so the fill colour set earlier is not kept until
        // setSegmentProgress runs again.
        initSegments(this, segmentCount)
        invalidate() // Trigger redraw
    }

    init {



        progress = 0
        secondaryProgress = 0

        val a =
            context.obtainStyledAttributes(attrs, ResStyleable.SegmentedProgressBar)
        segmentCount = a.getInt(
            ResStyleable.SegmentedProgressBar_number_of_segments,
            4
        )
        a.recycle()

        max = segmentCount
        initSegments(this, segmentCount)
    }

    companion object {
        
        fun setSegmentProgress(ref: SegmentedProgressBar, value: Int, strength: Int) {
            // Nothing happens before a drawable has been created.
            ref.segmentDrawable?.let {
                val levelColor = when {
                    // A value of 0 or less uses the empty colour. Otherwise strength is a colour
                    // resource id resolved here; for example, value 3 fills three segments in that
                    // colour.
                    value <= 0 -> ref.progressColor
                    else -> ContextCompat.getColor(ref.context, strength)
                }
                it.fillColor = levelColor
                // The animated setProgress overload is only available from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ref.setProgress(value, true)
                } else {
                    ref.progress = value
                }
            }
        }

        fun initSegments(ref: SegmentedProgressBar, segmentCount: Int) {
            with(ref) {
                progressColor =
                    ContextCompat.getColor(context, PasswordStrength.EMPTY.colorRes)
                borderColor =
                    ContextCompat.getColor(context, ColorRes.border_color)

                // The drawable starts with the empty-state colour as its fill and the border
                // colour for its outlines.
                val dw = StrengthBarDrawable(
                    progressColor, borderColor, segmentCount
                )
                segmentDrawable = dw
                progressDrawable = dw
            }
        }
    }
}
