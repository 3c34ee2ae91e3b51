/*
 * Draws a circular progress ring as a full background circle, with a progress arc that starts at
 * the top and sweeps clockwise. init reads stroke width, colors, max and initial progress from
 * XML. onSizeChanged fits the arc rectangle to the smaller side, and onDraw paints both arcs from
 * the stored sweepAngle. Setting progress turns it into degrees against max and redraws.
 */
package com.evnevo.familykeeper.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat.getColor
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.ResStyleable

class CircularProgressView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
    ) : View(context, attrs, defStyleAttr) {
        // Both paints are created only when attrs is non-null, so the view needs XML attributes
        // before it is sized or drawn.
        private lateinit var progressPaint: Paint
        private lateinit var backgroundPaint: Paint
        private val arcBounds = RectF()
        // Set in onSizeChanged to the smaller of width and height, in pixels.
        var diameter: Float = 0f

        // Degrees covered by the progress arc; 360 is a full ring.
        var sweepAngle = 0f

        var max: Float = 100f

        // Only the derived angle is kept: with max 100, a value of 25 gives 3.6 × 25 = 90 degrees.
        // Set max first, because changing max later does not recompute the angle.
        var progress: Float
            get() = 0f
            set(value) {
                sweepAngle = (360f / max) * value
                invalidate()
            }

        init {
            attrs?.let {
                val typedArray =
                    context.obtainStyledAttributes(
                        attrs,
                        ResStyleable.CircularProgressView,
                        0,
                        0,
                    )

                // Defaults when attributes are absent: stroke from offset_8, background purple,
                // progress green, max 100 and progress 0.
                val strokeWidth =
                    typedArray.getDimension(
                        ResStyleable.CircularProgressView_stroke,
                        context.resources.getDimension(DimenRes.offset_8),
                    )

                val backgroundColor =
                    typedArray.getColor(
                        ResStyleable.CircularProgressView_backgroundColor,
                        getColor(context, ColorRes.purple),
                    )

                val progressColor =
                    typedArray.getColor(
                        ResStyleable.CircularProgressView_progressColor,
                        getColor(context, ColorRes.green),
                    )

                progressPaint =
                    Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        style = Paint.Style.STROKE
                        this.strokeWidth = strokeWidth
                        this.color = progressColor
                        // Only the progress arc gets round caps; the background ring keeps flat
                        // ends.
                        strokeCap = Paint.Cap.ROUND
                    }

                backgroundPaint =
                    Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        style = Paint.Style.STROKE
                        this.strokeWidth = strokeWidth
                        this.color = backgroundColor
                    }

                val max =
                    typedArray.getFloat(
                        ResStyleable.CircularProgressView_max,
                        100f,
                    )

                val progress =
                    typedArray.getFloat(
                        ResStyleable.CircularProgressView_progress,
                        0f,
                    )

                // max is assigned before progress so the setter divides by the XML max rather than
                // the default 100.
                this.max = max
                this.progress = progress
                typedArray.recycle()
            }
        }

        // Both arcs start at -90 degrees, which is the top of the circle, because 0 degrees on a
        // Canvas points right.
        override fun onDraw(canvas: Canvas) {
            // Draw the background arc
            canvas.drawArc(arcBounds, -90f, 360f, false, backgroundPaint)

            // Draw the progress arc
            canvas.drawArc(arcBounds, -90f, sweepAngle, false, progressPaint)
        }

        override fun onSizeChanged(
            w: Int,
            h: Int,
            oldw: Int,
            oldh: Int,
        ) {
            // Uses the smaller side so the circle fits; a 200×120 view gives a diameter of 120.
            val diameter = if (w > h) h else w
            this.diameter = diameter.toFloat()
            val strokeWidth = backgroundPaint.strokeWidth
            // The stroke is centered on the path, so this inset keeps the whole ring inside the
            // view. With diameter 120 and stroke 8, the bounds run from 8 to 112 on both axes. The
            // square sits at the top-left corner of a non-square view.
            val left = strokeWidth
            val top = strokeWidth
            val right = diameter - strokeWidth
            val bottom = diameter - strokeWidth
            arcBounds.set(left, top, right, bottom)
        }

        // Takes a color resource id, not a color value, and resolves it through the context.
        fun setProgressBackgroundColor(color: Int) {
            backgroundPaint.color = getColor(context, color)

            invalidate()
        }

        fun setProgressColor(color: Int) {
            progressPaint.color = getColor(context, color)

            invalidate()
        }
    }
