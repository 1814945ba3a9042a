/*
 * Text button variant of KeyImageButton that reads only textButton and buttonType from XML and
 * then styles itself from the current theme. buttonType picks the background drawable and a text
 * color, and it also accepts 6 for the scientific toggle. Backgrounds whose name contains
 * "_keep_ratio" are set in onSizeChanged as a horizontally inset drawable. Other backgrounds are
 * set during init, with the XML padding restored right after.
 */
package com.obralix.library.theme.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatButton
import app.assets.ResourceHelper
import android.graphics.drawable.InsetDrawable as InsetBackgroundDrawable
import com.obralix.calculator.R
import app.theme2.ThemeManager

class KeyTextButton(context: Context, attributeSet: AttributeSet) :
    AppCompatButton(context, attributeSet) {
    /**
     * Valid values are 0..6. Any other value leaves themeBackground and color null, so no themed
     * background or text color is applied.
     */
    private var buttonType = 0
    var textButton: String = ""
        private set
    /**
     * Filled by setupBackground and read again by onSizeChanged.
     */
    var themeBackground: String? = null
    private lateinit var resourcesProvider: ResourceHelper
    /**
     * Left, top, right and bottom padding captured before the background changes.
     */
    private var padding: Array<Int> = arrayOf()

    init {
        readAttributes(context, attributeSet)
        setupDefaults()
        setupBackground()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.KeyTextButton, 0, 0)

        textButton = styledAttrs.getString(R.styleable.KeyTextButton_textButton) ?: ""
        buttonType = styledAttrs.getInt(R.styleable.KeyTextButton_buttonType, 0)
        // Recycled only after both values have been copied out.
        styledAttrs.recycle()
    }

    private fun setupBackground() {
        Log.d("CustomTheme", "setupBackground at ${this::class.simpleName} : $id : ${hashCode()}")
        resourcesProvider = ThemeManager.themeResourceProvider
        val theme = ThemeManager.getCurrentTheme()
        // Captured before any background assignment, so these are the XML paddings.
        padding = arrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom)
        var color: String? = null
        // 0 digit, 1 function, 2 operation, 3 scientific, 4 clear, 5 equal, 6 toggle scientific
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

            6 -> {
                themeBackground = theme.res_drawable_bg_button_toggle_scientific
                // The toggle has its own drawable but borrows the clear button's color, so
                // changing the clear color also recolors this text.
                color = theme.res_color_button_clear
            }
        }
        if (themeBackground?.let { !it.contains("_keep_ratio") } == true) {
            // The guard above ensures themeBackground is non-null here. Unlike KeyImageButton, the
            // drawable is assigned without checking getDrawable's result.
            background = resourcesProvider.getDrawable(themeBackground!!)
            // Padding is restored only in this branch, right after the background changes.
            setPadding(padding[0], padding[1], padding[2], padding[3])
        }
        if (color != null && color.isNotEmpty()) {
            // The color goes to the button text, not to the background.
            setTextColor(resourcesProvider.getColor(color))
        }
    }

    override fun onSizeChanged(xNew: Int, yNew: Int, xOld: Int, yOld: Int) {
        super.onSizeChanged(xNew, yNew, xOld, yOld)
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
