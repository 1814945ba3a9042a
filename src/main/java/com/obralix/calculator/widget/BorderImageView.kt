/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view. The
 * constructor reads the corner radius from the BorderImageView styleable, and onLayout sizes the
 * clip rectangle. draw paints an opaque white round rect into an offscreen layer, then draws the
 * image into a second layer whose SRC_IN paint keeps only pixels over that shape.
 */
package com.obralix.calculator.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.obralix.calculator.R

class BorderImageView : AppCompatImageView {
    private val bounds = RectF()
    private val maskPaint = Paint()
    private val fillPaint = Paint()
    /**
     * Corner radius in pixels, read from styleable index 0 with a 10 px default; setRectAdius can
     * replace it later.
     */
    private var radius: Float

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BorderImageView)
        radius = a.getDimensionPixelSize(0, 10).toFloat()
        a.recycle()
        initPaints()
    }

    private fun initPaints() {
        maskPaint.isAntiAlias = true
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        fillPaint.isAntiAlias = true
        fillPaint.color = 0xFFFFFFFF.toInt()
        radius /= 1f
    }

    override fun draw(canvas: Canvas) {
        // Draw the rounded rectangle first, then keep only the image pixels inside it
        canvas.saveLayer(bounds, fillPaint, Canvas.ALL_SAVE_FLAG)
        canvas.drawRoundRect(bounds, radius, radius, fillPaint)
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG)
        super.draw(canvas)
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val w = width
        val h = height
        // Kotlin operator form of RectF.set(0, 0, w, h); until the first layout the bounds stay at
        // zero size.
        bounds[0f, 0f, w.toFloat()] = h.toFloat()
    }

    fun setRectAdius(radius: Float) {
        this.radius = radius
        // invalidate makes draw run again with the new radius.
        invalidate()
    }

    companion object
}
