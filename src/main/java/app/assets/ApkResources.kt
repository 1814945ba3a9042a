/*
 * Builds a Resources object that reads resources from an APK file on disk. It creates a fresh
 * AssetManager, points it at the file through reflection, and pairs it with the caller's display
 * metrics and configuration. The wrapper first checks that the path exists and returns null if it
 * does not. A reflective failure also ends in null.
 */
package app.assets

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import java.io.File
import java.lang.reflect.InvocationTargetException

object ApkResources {

    fun loadResourcesFromApk(context: Context, filePath: String): Resources? {
        var resources: Resources? = null
        try {
            val myAssetManager = AssetManager::class.java.newInstance()
            // the hidden addAssetPath method makes the APK's resources readable
            val addAssetPathMethod = myAssetManager::class.java.getMethod(
                "addAssetPath",
                *arrayOf<Class<*>>(String::class.java)
            )

            addAssetPathMethod.invoke(myAssetManager, *arrayOf<Any>(filePath))

            val amResources = context.resources

            // Reusing the caller's display metrics and configuration makes density- and
            // locale-qualified resources in the APK resolve the same way as in the host.
            resources = Resources(myAssetManager, amResources.displayMetrics, amResources.configuration)
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        // Stays null when one of the caught reflection exceptions is thrown; exceptions of other
        // types reach the caller.
        return resources
    }

    fun loadResourcesSafely(context: Context, filePath: String): Resources? {
        var r: Resources? = null
        try {
            val f = File(filePath)
            if (!f.exists()) {
                return null
            }
            r = loadResourcesFromApk(context, filePath)
        } catch (e: Exception) {
        }
        return r
    }
}
