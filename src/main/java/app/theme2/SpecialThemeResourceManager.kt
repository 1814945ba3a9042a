/*
 * Downloads a theme's zip archive over HTTP into the theme folder, unzips it there, and records
 * each theme's progress as a string state in SharedPreferences keyed by theme id. `init` must run
 * first, because `preferences` and `appContext` are lateinit. `prepareThemeResource` either
 * reports an already ready theme at once or stores the listener and launches an IO coroutine that
 * writes the data file. Its finally block moves a state still at "downloading" to "downloaded" and
 * calls `extractThemeResource`, which sets "stable" and notifies the stored listener on the main
 * thread. Failures remove the key or reset it to "none".
 */
package app.theme2

import android.content.Context
import android.content.SharedPreferences
import com.obralix.library.theme.models.ThemeMetadata
import com.obralix.library.theme.utils.ThemeConstants
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

object SpecialThemeResourceManager {

    lateinit var appContext: Context
    lateinit var preferences: SharedPreferences
    private var scope: CoroutineScope? = null
    /**
     * Holds only the most recently launched job, because every call that starts a download
     * overwrites it.
     */
    private var prepareJob: Job? = null
    /**
     * Listeners keyed by theme id. A second call for the same theme replaces the earlier listener,
     * and each entry is removed when it gets `onComplete` or `onError`.
     */
    private val listeners = mutableMapOf<String, DownloadListener>()

    /**
     * Each entry is resolved against `destDir` and must canonicalize to a path under `destPrefix`,
     * or an IOException stops the unzip. For example, "../x" resolves outside the folder and
     * throws. Files written before that entry stay on disk.
     */
    private fun unzipInto(zipPath: String, destDirPath: String) {
        val destDir = File(destDirPath)
        // The trailing separator stops a sibling folder whose name merely begins with the
        // destination's name from passing the prefix check.
        val destPrefix = destDir.canonicalPath + File.separator
        ZipFile(zipPath).use { zip ->
            for (entry in zip.entries().asSequence()) {
                val target = File(destDir, entry.name)
                if (!target.canonicalPath.startsWith(destPrefix)) {
                    throw IOException("Invalid zip entry: ${entry.name}")
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input ->
                        FileOutputStream(target).use { output -> input.copyTo(output) }
                    }
                }
            }
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun extractThemeResource(themeId: String, themePkgName: String) {
        try {
            // Chỉ extract khi trạng thái đang là downloaded
            if (preferences.getString(themeId, "none") != "downloaded") {
                Logger.log("Trạng thái đang là ${preferences.getString(themeId, "none")}, nên không xử lý extract được!")
                return
            }
            val themeFolder = File(ThemeConstants.getThemeFolderPath())
            // Old metadata and resource files are deleted first, so a failed extract leaves
            // `isThemeReady` false instead of serving stale files.
            if (themeFolder.exists()) {
                // Xóa resource cũ (nếu có) để extract lại từ đầu
                val themeMetaDataFile = File(ThemeConstants.getSpecialThemeMetadataFilePath(themePkgName))
                if (themeMetaDataFile.exists())
                    themeMetaDataFile.delete()
                val themeResourceFile = File(ThemeConstants.getSpecialThemeResourceFilePath(themePkgName))
                if (themeResourceFile.exists())
                    themeResourceFile.delete()
            } else if (!themeFolder.exists()) {
                themeFolder.mkdirs()
            }

            // Giải nén file .zip vào đường dẫn thích
            unzipInto(ThemeConstants.getSpecialThemeDataFilePath(themePkgName), ThemeConstants.getThemeFolderPath())
            // The archive is deleted only after a successful unzip. An exception skips this line
            // and leaves the zip in place.
            File(ThemeConstants.getSpecialThemeDataFilePath(themePkgName)).delete()
            Logger.log("Đã extract file zip xong.")

            // "stable" is the only state that `isThemeReady` accepts.
            preferences.edit().putString(themeId, "stable").apply()

            // Dispatch lên nhận YAY thui!!
            withContext(Dispatchers.Main) {
                // `remove` both fetches and drops the listener, so it is notified at most once.
                listeners.remove(themeId)?.onComplete()
            }

        } catch (e: Exception) {
            Logger.log("Extract lỗi : trở về trạng thái STATE_NONE, làm gì thì không biết.")
            // Storing "none" behaves the same as a missing key, because every read here uses
            // "none" as the default.
            preferences.edit().putString(themeId, "none").apply()
            withContext(Dispatchers.Main) {
                listeners.remove(themeId)?.onError("Fail to extract file zip!")
            }
        }
    }

    /**
     * Returns true only when the state is "stable" and the folder and both extracted files exist.
     * A "stable" state with missing files is removed as a side effect, so the next prepare call
     * downloads again.
     */
    fun isThemeReady(themeId: String, themePackageName: String): Boolean {
        if (preferences.getString(themeId, "none") == "stable") {
            val tmpFolder = File(ThemeConstants.getThemeFolderPath())
            if (tmpFolder.exists() && tmpFolder.isDirectory) {
                val themeResourceFile = File(ThemeConstants.getSpecialThemeResourceFilePath(themePackageName))
                val themeMetadataFile = File(ThemeConstants.getSpecialThemeMetadataFilePath(themePackageName))
                if (!themeResourceFile.exists() || !themeMetadataFile.exists()) {
                    preferences.edit().remove(themeId).apply()
                    return false
                }
                return true
            } else {
                preferences.edit().remove(themeId).apply()
                return false
            }
        } else {
            return false
        }
    }

    fun init(context: Context, sharedPreferences: SharedPreferences) {
        // Keeps the application context rather than the given one, so this singleton does not hold
        // the caller's context.
        this.appContext = context.applicationContext
        this.preferences = sharedPreferences
    }

    fun prepareThemeResource(themeData: ThemeMetadata, listener: DownloadListener) {
        if (isThemeReady(themeData.theme_id, themeData.theme_pkg_name)) {
            Logger.log("ThemeResource đã chuẩn bị xong, completed!")
            // A ready theme is reported on the calling thread, and the listener is never stored.
            listener.onComplete()
            return
        } else {
            listeners[themeData.theme_id] = listener
            val runningJob = prepareJob
            if (scope == null) {
                scope = MainScope()
            }
            prepareJob = scope?.launch(Dispatchers.IO) {
                var alreadyRunning = false
                var connection: HttpURLConnection? = null
                var fout: OutputStream? = null
                var inStream: InputStream? = null
                try {
                    // If the same theme is "downloading" and the earlier job is active, this job
                    // only reports start. The earlier job's extraction then completes through the
                    // listener now stored in the map. `alreadyRunning` keeps this job's finally
                    // block from promoting the state.
                    if (preferences.getString(themeData.theme_id, "none") == "downloading" && runningJob != null) {
                        if (runningJob.isActive) {
                            alreadyRunning = true
                            Logger.log("Đang download rồi, không xử lý gì nữa.")
                            withContext(Dispatchers.Main) { listener?.onStart() }
                            return@launch
                        }
                    }
                    // Theme không có đường dẫn data trên server
                    if (themeData.theme_path!!.isEmpty()) {
                        Logger.log("Cái theme này không có data trên server!")
                        withContext(Dispatchers.Main) { listener?.onError("THEME PATH NOT FOUND!") }
                        return@launch
                    }

                    preferences.edit().putString(themeData.theme_id, "downloading").apply()
                    Logger.log("Bắt đầu download data.")
                    withContext(Dispatchers.Main) { listener?.onStart() }

                    // The theme path is resolved relative to the base URL. A path that begins with
                    // "/" replaces the base URL's whole path.
                    val fileUrl = URL(URL(ThemeConstants.DROPBOX_BASE_CONTENT_URL), themeData.theme_path)
                    connection = fileUrl.openConnection() as HttpURLConnection
                    connection.connect()

                    // On a non-200 response the key is removed, so the finally block skips
                    // extraction.
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                        preferences.edit().remove(themeData.theme_id).apply()
                        withContext(Dispatchers.Main) {
                            Logger.log("Can not download file cause issue network!")
                            listener?.onError("Server returned HTTP ${connection.responseCode} ${connection.responseMessage}")
                            listeners.remove(themeData.theme_id)
                        }
                        return@launch
                    }
                    // `contentLength` is -1 when the server does not send a length. In that case
                    // no progress callbacks fire.
                    val fileLength = connection.contentLength

                    inStream = connection.inputStream
                    val tmpFileFolder = File(ThemeConstants.getThemeFolderPath())
                    if (!tmpFileFolder.exists()) {
                        tmpFileFolder.mkdirs()
                    }

                    val tmpFile = File(ThemeConstants.getSpecialThemeDataFilePath(themeData.theme_pkg_name))

                    tmpFile.createNewFile()
                    // `append = false` truncates any leftover file from an earlier attempt.
                    val out = FileOutputStream(tmpFile, false)
                    fout = out

                    // Reads in chunks of up to 131072 bytes.
                    val buffer = ByteArray(128 * 1024)
                    var downloaded = 0L
                    while (true) {
                        val byteCount = inStream.read(buffer)
                        if (byteCount == -1) {
                            break
                        } else {
                            // Reads the shared field, which at this point holds the most recently
                            // launched job.
                            if (prepareJob?.isCancelled == true) {
                                Logger.log("Job của coroutine đã bị ngắt.")
                                inStream.close()
                                return@launch
                            }
                        }
                        downloaded += byteCount.toLong()
                        // One progress callback per chunk. For a 300000-byte file whose reads fill
                        // the buffer, the callbacks report 131072, 262144 and 300000.
                        if (fileLength > 0) {
                            withContext(Dispatchers.Main) {
                                Logger.log("Update progress : $downloaded/${fileLength.toLong()}")
                                listener?.onProgress(downloaded, fileLength.toLong())
                            }
                        }
                        out.write(buffer, 0, byteCount)
                    }
                } catch (e: Exception) {
                    Logger.log("Có vấn đề xảy ra trong quá trình download : ${e.message}")
                    Logger.logException(e)
                    // Removing the key makes the finally block see "none" and skip extraction.
                    preferences.edit().remove(themeData.theme_id).apply()
                    withContext(Dispatchers.Main) {
                        listener?.onError(e.message ?: "")
                        listeners.remove(themeData.theme_id)
                    }
                } finally {
                    try {
                        fout?.close()
                        inStream?.close()

                        // The error paths above remove the key, so only a run that leaves the
                        // state at "downloading" promotes it and extracts, still on the IO
                        // dispatcher.
                        if (!alreadyRunning && preferences.getString(themeData.theme_id, "none") == "downloading") {
                            preferences.edit().putString(themeData.theme_id, "downloaded").apply()
                            extractThemeResource(themeData.theme_id, themeData.theme_pkg_name)
                        }
                    } catch (e: IOException) {
                        // Bỏ qua lỗi IO khi dọn dẹp
                    }
                    // Runs after the streams are closed and outside the inner try, so a cleanup
                    // IOException does not skip it.
                    connection?.disconnect()
                }
            }
        }
    }
}
