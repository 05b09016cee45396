package com.fenronix.khbuilib.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image button that also says what it does: while it shows an image, its content description is written over it
 * (white, edged in dark, so it reads on any colour), so a button drawn by its picture alone still has a word.
 */
class WordImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val word = contentDescription?.toString()
        if (word.isNullOrEmpty() || drawable == null && background == null) return
        paint.textSize = height * 0.45f
        val width = paint.measureText(word)
        if (width > getWidth() * 0.9f) paint.textSize = paint.textSize * getWidth() * 0.9f / width
        val y = height / 2f - (paint.descent() + paint.ascent()) / 2
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = paint.textSize / 6
        paint.color = 0xCC000000.toInt()
        canvas.drawText(word, getWidth() / 2f, y, paint)
        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        canvas.drawText(word, getWidth() / 2f, y, paint)
    }
}
