/*
 * Process-wide map from resource name to Drawable, which ResourceHelper reads and fills; put
 * replaces any earlier entry of the same name.
 */
package app.assets

import android.graphics.drawable.Drawable

object DrawableCache {
    private val drawableCache = HashMap<String, Drawable>()

    fun clear() {
        drawableCache.clear()
    }

    fun get(resourceName: String): Drawable? {
        return drawableCache[resourceName]
    }

    fun put(resourceName: String, drawable: Drawable) {
        drawableCache[resourceName] = drawable
    }
}
