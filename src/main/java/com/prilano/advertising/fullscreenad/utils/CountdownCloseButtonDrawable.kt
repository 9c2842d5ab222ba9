/*
 * Paints a close button as a filled circle that fits the shorter side of the bounds, with an X
 * stroked across its center. Alpha and color filter are applied to both paints together.
 */
package com.prilano.advertising.fullscreenad.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.min

class CountdownCloseButtonDrawable : Drawable() {

    private val circlePaint = Paint().apply {
        color = 0xFF000000.toInt()
        style = Paint.Style.FILL
    }

    private val crossPaint = Paint().apply {
        color = 0xFFFFFFFF.toInt()
        style = Paint.Style.STROKE
        strokeWidth = 8f
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // Taking the shorter side keeps the circle inside bounds that are not square.
        val size = min(bounds.width(), bounds.height()).toFloat()
        val cx = bounds.centerX().toFloat()
        val cy = bounds.centerY().toFloat()

        // Draw black circle
        canvas.drawCircle(cx, cy, size / 2f, circlePaint)

        // Draw white "X"
        val padding = size * 0.18f
        // Each arm reaches 18% of size from the center; size 100 gives lines from (cx-18, cy-18)
        // to (cx+18, cy+18), well inside the radius of 50.
        canvas.drawLine(cx - padding, cy - padding, cx + padding, cy + padding, crossPaint)
        canvas.drawLine(cx + padding, cy - padding, cx - padding, cy + padding, crossPaint)
    }

    /**
     * Translucent because the corners outside the circle are left undrawn.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setAlpha(alpha: Int) {
        circlePaint.alpha = alpha
        crossPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circlePaint.colorFilter = colorFilter
        crossPaint.colorFilter = colorFilter
    }
}
