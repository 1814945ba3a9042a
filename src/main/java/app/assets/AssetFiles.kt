/*
 * Reads a bundled asset into one string, giving an empty string when it cannot be opened. Also
 * lists the entries of an asset folder as paths prefixed with that folder.
 */
package app.assets

import android.content.Context
import java.io.File
import java.io.IOException

object AssetFiles {
    fun readAsset(context: Context, path: String): String {
        return try {
            val inputStream = context.assets.open(path)
            inputStream.bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            return ""
        }
    }

    fun listAssets(context: Context, path: String): List<String> {
        val list = ArrayList<String>()
        context.assets.list(path)?.forEach {
            list.add("$path${File.separator}$it")
        }
        return list
    }
}
