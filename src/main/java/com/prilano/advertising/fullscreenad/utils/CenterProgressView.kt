/*
 * Draws a horizontal bar that fills outward from the center across a solid background.
 * setProgressDuration animates progress from 0 to 1 and redraws on each frame. Colors come from
 * XML attributes with fallback defaults, or from the two setters.
 */
package com.prilano.advertising.fullscreenad.utils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import ads.Styleable

class CenterProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Fraction of the width that is covered, from 0 to 1, set only by the animator.
     */
    private var progress = 0f

    private val backgroundPaint = Paint().apply {
        color = Color.parseColor("#333333")
    }

    private val progressPaint = Paint().apply {
        color = Color.parseColor("#CCCCCC")
    }

    init {
        // Apply XML attributes
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            Styleable.ATTRS,

            0, 0
        )
        try {
            progressPaint.color = typedArray.getColor(Styleable.PROGRESS_COLOR, Color.parseColor("#CCCCCC"))
            backgroundPaint.color = typedArray.getColor(Styleable.BACKGROUND_COLOR, Color.parseColor("#333333"))
        } finally {
            // Recycling in finally releases the TypedArray even if reading a color throws.
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)

        val centerX = width / 2f
        // Half of the covered width goes to each side; width 400 at progress 0.5 gives 100, so the
        // bar spans x=100 to x=300.
        val progressWidth = (width * progress) / 2

        val startX = centerX - progressWidth
        val endX = centerX + progressWidth

        canvas.drawRect(startX, 0f, endX, height.toFloat(), progressPaint)
    }

    /**
     * Changes only the paint used in onDraw instead of calling View's background handling, then
     * redraws.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    /**
     * Duration is in seconds and is multiplied by 1000 for the animator; each call starts a new
     * animation from 0.
     */
    fun setProgressDuration(duration: Int) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = (duration * 1000).toLong()
        animator.addUpdateListener { animation ->
            progress = animation.animatedValue as Float
            invalidate()
        }
        animator.start()
    }
}
