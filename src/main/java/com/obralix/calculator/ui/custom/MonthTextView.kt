/*
 * Shows digit-only text as the short month name, treating it as a 1-based month number; null,
 * empty or non-digit text is displayed unchanged.
 */
package com.obralix.calculator.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import java.text.SimpleDateFormat
import java.util.Calendar

class MonthTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    // Digits are read as a 1-based month number and shown as the short month name
    @SuppressLint("SimpleDateFormat")
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        text?.let {
            if (it.isEmpty() || !TextUtils.isDigitsOnly(it)) {
                super.setText(text, type)
                return
            }

            val calendar: Calendar = Calendar.getInstance()

            try {
                // Day 1 is set before the month so that text "2" on the 31st doesn't roll into
                // March; a number too large for Int fails toInt, and the current month is shown
                // instead.
                calendar.set(Calendar.DATE, 1)
                calendar.set(Calendar.MONTH, text.toString().toInt() - 1)
            } catch (ignore: Exception) {
            }

            val monthShortDisplay = SimpleDateFormat("MMM").format(calendar.time)
            super.setText(monthShortDisplay, type)
        } ?: super.setText(text, type)
    }
}
