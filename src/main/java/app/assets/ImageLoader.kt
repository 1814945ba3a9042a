/*
 * Loads an image into an ImageView with Glide and chooses the source from the string. A string
 * without a slash is treated as a drawable name and resolved to an id through ThemeManager's local
 * resource provider. Anything else is handed to Glide as a path. Both branches skip Glide's memory
 * and disk caches and center-crop the image.
 */
package app.assets

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.theme2.ThemeManager

object ImageLoader {
    fun loadImage(applicationContext: Context, view: Any, pathOrId: String) {
        // Views of any other type are ignored without a message.
        if (view is ImageView || view is AppCompatImageView) {
            // For example, "ic_star" goes to the drawable lookup and "/sdcard/bg.png" goes to the
            // path loader.
            if (!pathOrId.contains("/")) {
                loadDrawableResource(applicationContext, view, pathOrId)
            } else {
                loadFilePath(applicationContext, view, pathOrId)
            }
        }
    }

    private fun loadDrawableResource(context: Context, image: Any?, path: String) {
        Glide.with(context)
            .load(ThemeManager.localThemeResourceProvider.getDrawableId(path))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .apply(RequestOptions().centerCrop())
            .into(image as ImageView)

    }

    private fun loadFilePath(context: Context, image: Any?, path: String) {
        Glide.with(context)
            .load(path)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .apply(RequestOptions().centerCrop())
            .into(image as ImageView)

    }
}
