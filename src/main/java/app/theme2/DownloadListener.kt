/*
 * Callbacks for a download's start, progress counts, completion and error.
 */
package app.theme2

interface DownloadListener {
    fun onStart()
    fun onProgress(downloaded: Long, total: Long)
    fun onComplete()
    fun onError(message: String)
}
