/*
 * Image button that reads text, textButton and buttonType from XML, then styles itself from the
 * current theme. init must call readAttributes before setupBackground, because buttonType decides
 * which background drawable and tint color are used. Backgrounds whose name contains "_keep_ratio"
 * are not set at creation; onSizeChanged wraps them in a horizontally inset drawable once the size
 * is known. The XML padding is captured first and restored after each background change, so a new
 * background's own padding cannot shift the icon.
 */
package com.obralix.library.theme.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatImageButton
import app.assets.ResourceHelper
import android.graphics.drawable.InsetDrawable as InsetBackgroundDrawable
import com.obralix.calculator.R
import app.theme2.ThemeManager

open class KeyImageButton(context: Context, attributeSet: AttributeSet) :
    AppCompatImageButton(context, attributeSet) {
    /**
     * Defaults to 0, digit styling. A value outside 0..5 leaves both themeBackground and color
     * null, so the button gets no themed background or tint.
     */
    private var buttonType = 0
    var text: String = ""
        private set
    var textButton: String = ""
        private set
    /**
     * Public and mutable. setupBackground fills it with the chosen drawable name, and
     * onSizeChanged reads it again.
     */
    var themeBackground: String? = null
    /**
     * Assigned in setupBackground during init, so it is set before any onSizeChanged call.
     */
    private lateinit var resourcesProvider: ResourceHelper
    /**
     * Holds left, top, right and bottom padding. Assigning a background can apply the drawable's
     * own padding, so these values are restored afterwards.
     */
    private var padding: Array<Int> = arrayOf()

    init {
        readAttributes(context, attributeSet)
        setupDefaults()
        setupBackground()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.KeyImageButton, 0, 0)
        text = styledAttrs.getString(R.styleable.KeyImageButton_text) ?: ""
        textButton = styledAttrs.getString(R.styleable.KeyImageButton_textButton) ?: ""
        buttonType = styledAttrs.getInt(R.styleable.KeyImageButton_buttonType, 0)
        // Recycled only after every value has been copied into the fields.
        styledAttrs.recycle()
    }

    private fun setupBackground() {
        Log.d("CustomTheme", "setupBackground at ${this::class.simpleName} : $id : ${hashCode()}")
        resourcesProvider = ThemeManager.themeResourceProvider
        val theme = ThemeManager.getCurrentTheme()
        // Captured before any background is assigned, so these are the XML paddings.
        padding = arrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom)

        var color: String? = null
        // 0 digit, 1 function, 2 operation, 3 scientific, 4 clear, 5 equal
        when (buttonType) {
            0 -> {
                themeBackground = theme.res_drawable_bg_button_digit
                color = theme.res_color_button_digit
            }

            1 -> {
                themeBackground = theme.res_drawable_bg_button_function
                color = theme.res_color_button_function
            }

            2 -> {
                themeBackground = theme.res_drawable_bg_button_operation
                color = theme.res_color_button_operation
            }

            3 -> {
                themeBackground = theme.res_drawable_bg_button_scientific
                color = theme.res_color_button_scientific
            }

            4 -> {
                themeBackground = theme.res_drawable_bg_button_clear
                color = theme.res_color_button_clear
            }

            5 -> {
                themeBackground = theme.res_drawable_bg_button_equal
                color = theme.res_color_button_equal
            }
        }
        // Names with _keep_ratio are left for onSizeChanged. A null themeBackground makes the let
        // yield null, and null == true is false, so nothing is set.
        if (themeBackground?.let { !it.contains("_keep_ratio") } == true) {
            val drawable: Drawable? = themeBackground?.let { resourcesProvider.getDrawable(it) }
            if (drawable != null) {
                background = drawable
            }
        }
        if (color != null && color.isNotEmpty()) {
            // setColorFilter tints the image content, not the background.
            setColorFilter(resourcesProvider.getColor(color))
        }
        setPadding(padding[0], padding[1], padding[2], padding[3])
    }

    override fun onSizeChanged(xNew: Int, yNew: Int, xOld: Int, yOld: Int) {
        super.onSizeChanged(xNew, yNew, xOld, yOld)
        // Runs on every size change and fetches the drawable again each time.
        if (themeBackground?.let { it.contains("_keep_ratio") } == true) {
            // Horizontal inset that keeps the background's ratio
            val inset = (Math.abs(right - left) - Math.abs(top - bottom)) / 2
            val drawable: Drawable? = themeBackground?.let { resourcesProvider.getDrawable(it) }
            if (drawable != null) {
                val scaleDrawable: Drawable = InsetBackgroundDrawable(drawable, inset, 0, inset, 0)
                background = scaleDrawable
                setPadding(padding[0], padding[1], padding[2], padding[3])
            }
        }
    }

    private fun setupDefaults() {}
}
