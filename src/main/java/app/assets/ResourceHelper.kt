/*
 * Looks up colors and drawables by name in a given Resources object and package. Drawables are
 * cached in DrawableCache by name. Each cache hit returns a new Drawable built from the cached
 * one's constant state, so callers get separate instances.
 */
package app.assets

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater

class ResourceHelper(context: Context?, mResources: Resources, mPkgName: String) {
    private val resources = mResources
    private val packageName = mPkgName
    private val inflater = LayoutInflater.from(context)

    companion object

    /**
     * 获取颜色
     */
    fun getColor(name: String?): Int {
        val resId = resources.getIdentifier(name, "color", packageName)
        // getIdentifier returns 0 when no color of that name exists, so a missing color also
        // yields 0.
        return if (resId == 0) 0 else resources.getColor(resId)
    }

    /**
     * 获取Drawable
     */
    fun getDrawable(resourceName: String?): Drawable? {
        if (resourceName == null) {
            return null
        }
        val drawableFromCache = DrawableCache.get(resourceName)
        if (drawableFromCache != null) {
            return drawableFromCache.constantState!!.newDrawable()
        }
        var drawable: Drawable? = null
        val resourceId = resources.getIdentifier(resourceName, "drawable", packageName)
        // A name that is not found or a drawable that fails to load leaves the result null, and
        // null is never cached, so later calls try the lookup again.
        if (resourceId != 0) {
            try {
                drawable = resources.getDrawable(resourceId)
            } catch (e: Exception) {
            }
            if (drawable != null) {
                DrawableCache.put(resourceName, drawable)
            }
        }
        return drawable
    }

    fun getDrawableId(name: String?): Int {
        return resources.getIdentifier(name, "drawable", packageName)
    }

}
