package com.obralix.calculator.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.ceil

/**
 * An icon button on placeholder art that shows its word (its content description) under the icon.
 * The word is part of the button, so it shows, hides and takes taps with it.
 */
class WordImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        val plain = TextView(context)
        color = plain.currentTextColor
        textSize = plain.textSize * 0.85f
        textAlign = Paint.Align.CENTER
    }

    init {
        // the icon keeps its own size; the room added for the word would otherwise enlarge it
        scaleType = ScaleType.CENTER
    }

    private val word: String
        get() = contentDescription?.toString().orEmpty()

    private val lineHeight: Int
        get() = if (word.isEmpty()) 0 else ceil(paint.descent() - paint.ascent()).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = maxOf(measuredWidth, ceil(paint.measureText(word)).toInt() + paddingLeft + paddingRight)
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(measuredHeight + lineHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val line = lineHeight
        canvas.save()
        canvas.translate(0f, -line / 2f)
        super.onDraw(canvas)
        canvas.restore()
        if (line == 0) return
        val iconBottom = (height - line) / 2f + (drawable?.intrinsicHeight ?: 0) / 2f
        canvas.drawText(word, width / 2f, iconBottom - paint.ascent(), paint)
    }
}
