package app.assets

import P0.j_2
import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import f1.g_2
import app.theme2.ThemeManager

object ImageLoader {
    fun loadImage(applicationContext: Context, view: Any, pathOrId: String) {
        // Other view types are ignored without any error.
        if (view is ImageView || view is AppCompatImageView) {
            // A value without a slash is taken as a drawable name, anything else as a file path.
            if (!pathOrId.contains("/")) {
                loadDrawableResource(applicationContext, view, pathOrId)
            } else {
                loadFilePath(applicationContext, view, pathOrId)
            }
        }
    }

    /**
     * The cast relies on loadImage having checked the view type.
     */
    private fun loadDrawableResource(context: Context, image: Any?, path: String) {
        com.bumptech.glide.c_2.t(context)
            .t(ThemeManager.localThemeResourceProvider.getDrawableId(path))
            .t0(true)
            .i(j_2.b)
            .a(g_2().c())
            .K0(image as ImageView)

    }

    private fun loadFilePath(context: Context, image: Any?, path: String) {
        com.bumptech.glide.c_2.t(context)
            .v(path)
            .t0(true)
            .i(j_2.b)
            .a(g_2().c())
            .K0(image as ImageView)

    }
}
