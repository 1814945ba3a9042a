/*
 * Image view that styles itself from the current theme once, in its inflation constructor. It
 * picks the first source that applies: a static background drawable, then a user photo path loaded
 * through ImageLoader, then a view background drawable, then a background color. Because setup
 * happens only at construction, a theme change is seen only by views created after it.
 */
package com.obralix.library.theme.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.assets.ImageLoader
import app.theme2.LayoutConfig
import app.theme2.ThemeManager

class BackgroundImageView : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupBackground()
    }

    private fun setupBackground() {
        Log.d("CustomTheme", "setupBackground at ${this::class.simpleName} : $id : ${hashCode()}")
        val resourcesProvider = ThemeManager.themeResourceProvider
        val theme = ThemeManager.getCurrentTheme()
        // Set before any image is assigned, so a static drawable or a photo fills the view and is
        // cropped rather than letterboxed.
        scaleType = ImageView.ScaleType.CENTER_CROP

        // Once a static background is named, the photo and the later fallbacks are skipped, even
        // if getDrawable returns null.
        if (!theme.res_static_background.isNullOrEmpty()) {
            // Background
            val drawable: Drawable? = resourcesProvider.getDrawable(theme.res_static_background)
            if (drawable != null) {
                setImageDrawable(drawable)
            }
        } else {
            // Load the custom background image
            if (LayoutConfig.getPhotoPath().isNotEmpty()) {
                // The loader is given the application context rather than the view's own context.
                val context = context.applicationContext
                ImageLoader.loadImage(context, this, LayoutConfig.getPhotoPath())
            } else {
                // View background
                if (theme.res_drawable_background.isNotEmpty()) {
                    val drawable: Drawable? =
                        resourcesProvider.getDrawable(theme.res_drawable_background)
                    if (drawable != null) {
                        // This goes to the view background, not the image content, so CENTER_CROP
                        // does not apply to it.
                        background = drawable
                    }
                } else if (theme.res_background_color.isNotEmpty() && !theme.res_background_color.contains("special")) {
                    setBackgroundColor(resourcesProvider.getColor(theme.res_background_color))
                }
            }
        }
    }
}
