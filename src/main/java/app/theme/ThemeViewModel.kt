/*
 * Supplies data for the theme and background pickers. It provides the database-backed list of
 * saved background photos, fixed lists of default, pick-photo and built-in background entries, and
 * the mixed header-and-theme lists used by the theme adapters. backgroundPhotos streams the DAO's
 * photos once observed, and trimPhotoList prunes a photo list to five entries off the main thread.
 * triggerRefresh pushes a signal that observers of backgroundTrigger receive. The photo builders
 * return new lists of PhotoInfo on every call, with every entry unselected.
 */
package app.theme

import android.net.Uri
import app.database.dao.PhotoDao
import com.obralix.calculator.R
import app.theme2.ThemeManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.photo.PhotoInfo
import com.obralix.calculator.data.models.special.SpecialModel
import com.obralix.library.theme.models.SpecialThemesMetadata
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ThemeViewModel : ViewModel() {

    private val repository: PhotoDao
    private val refreshSignal: MutableLiveData<Unit> = MutableLiveData()

    init {
        // The DAO comes from the app-wide database instance obtained through Utils.getApp(), so
        // this ViewModel needs no Context argument.
        repository = AppDatabase.getDatabase(Utils.getApp()).photoDao()
    }

    /**
     * The liveData builder runs only once an observer is active. emitSource then forwards every
     * update from the DAO's LiveData rather than a single snapshot.
     */
    val backgroundPhotos: LiveData<List<PhotoInfo>> = liveData {
        val data = repository.getAllPhotos()
        emitSource(data)
    }

    /**
     * Exposes the same MutableLiveData instance as refreshSignal, so outside callers can both
     * observe it and set values on it directly.
     */
    val backgroundTrigger: MutableLiveData<Unit>
        get() = refreshSignal

    private fun getResourceUri(resourceId: Int): String {
        return Uri.parse("android.resource://${R::class.java.`package`!!.name}/$resourceId").toString()
    }

    fun trimPhotoList(listPhotos: List<PhotoInfo>) {
        // Keeps the first five entries and removes the rest. A list of 8 drops indices 5 to 7,
        // while a list of 5 or fewer is left as it is.
        if (listPhotos.size > 5) {
            // subList is a view backed by listPhotos, so the caller must not structurally change
            // that list while the coroutine below is still iterating it.
            val listRecyclerPhoto = listPhotos.subList(5, listPhotos.size)
            // Files are deleted first and the matching database rows second, all on the IO
            // dispatcher because both steps touch storage.
            viewModelScope.launch(Dispatchers.IO) {
                for (item in listRecyclerPhoto) {
                    FileUtils.delete(item.path)
                }
                repository.apply {
                    for (item in listRecyclerPhoto) {
                        delete(item)
                    }
                }
            }
        }
    }

    /**
     * One TYPE_DEFAULT entry with id 0, whose source is the resource URI of the ic_photo_single
     * drawable.
     */
    fun getDefaultPhotos(): List<PhotoInfo> {
        return listOf(
            PhotoInfo(
                0,
                getResourceUri(R.drawable.ic_photo_single),
                null,
                PhotoInfo.PhotoType.TYPE_DEFAULT,
                isSelected = false
            )
        )
    }

    /**
     * One TYPE_PICK_PHOTO entry with id 0 and both string fields set to null.
     */
    fun getPickPhotoList(): List<PhotoInfo> {
        return listOf(
            PhotoInfo(
                0,
                null,
                null,
                PhotoInfo.PhotoType.TYPE_PICK_PHOTO,
                isSelected = false
            )
        )
    }

    /**
     * Sixteen TYPE_CONTENT entries, a plain and a dark variant for each of eight colours. Each
     * entry holds drawable names as strings rather than resource ids, followed by a short colour
     * key.
     */
    fun getBackgroundList(): List<PhotoInfo> {
        return listOf<PhotoInfo>(
            PhotoInfo(
                0,
                "bg_special_blue",
                "preview_bg_background_blue",
                PhotoInfo.PhotoType.TYPE_CONTENT,
                isSelected = false,
                "blue"
            ),
            PhotoInfo(
                0,
                "bg_background_blue_dark",
                "preview_bg_background_blue_dark",
                PhotoInfo.PhotoType.TYPE_CONTENT,
                isSelected = false,
                "blue_dark"
            ),
            PhotoInfo(
                0,
                "bg_background_brown",
                "preview_bg_background_brown",
                PhotoInfo.PhotoType.TYPE_CONTENT,
                isSelected = false,
                "brown"
            ),
            PhotoInfo(
                0,
                "bg_background_brown_dark",
                "preview_bg_background_brown_dark",
                PhotoInfo.PhotoType.TYPE_CONTENT,
                isSelected = false,
                "brown_dark"
            ),
            PhotoInfo(
                0,
                "bg_background_green",
                "preview_bg_background_green",
                PhotoInfo.PhotoType.TYPE_CONTENT,
                isSelected = false,
                "green"
            ),
            PhotoInfo(
                0,
                "bg_background_green_dark",
                "preview_bg_background_green_dark",
                PhotoInfo.PhotoType.TYPE_CONTENT,
                isSelected = false,
                "green_dark"
            ),
            PhotoInfo(
                0,
                "bg_background_indigo",
                "preview_bg_background_indigo",
                PhotoInfo.PhotoType.TYPE_CONTENT,
                isSelected = false,
                "indigo"
            ),
            PhotoInfo(
                0,
                "bg_background_indigo_dark",
                "preview_bg_background_indigo_dark",
                PhotoInfo.PhotoType.TYPE_CONTENT,
                isSelected = false,
                "indigo_dark"
            ),
            PhotoInfo(
                0,
                "bg_background_orange",
                "preview_bg_background_orange",
                PhotoInfo.PhotoType.TYPE_CONTENT,
                isSelected = false,
                "orange"
            ),
            PhotoInfo(
                0,
                "bg_background_orange_dark",
                "preview_bg_background_orange_dark",
                PhotoInfo.PhotoType.TYPE_CONTENT,
                isSelected = false,
                "orange_dark"
            ),
            PhotoInfo(
                0,
                "bg_background_pink",
                "preview_bg_background_pink",
                PhotoInfo.PhotoType.TYPE_CONTENT,
                isSelected = false,
                "pink"
            ),
            PhotoInfo(
                0,
                "bg_background_pink_dark",
                "preview_bg_background_pink_dark",
                PhotoInfo.PhotoType.TYPE_CONTENT,
                isSelected = false,
                "pink_dark"
            ),
            PhotoInfo(
                0,
                "bg_background_purple",
                "preview_bg_background_purple",
                PhotoInfo.PhotoType.TYPE_CONTENT,
                isSelected = false,
                "purple"
            ),
            PhotoInfo(
                0,
                "bg_background_purple_dark",
                "preview_bg_background_purple_dark",
                PhotoInfo.PhotoType.TYPE_CONTENT,
                isSelected = false,
                "purple_dark"
            ),
            PhotoInfo(
                0,
                "bg_background_yellow",
                "preview_bg_background_yellow",
                PhotoInfo.PhotoType.TYPE_CONTENT,
                isSelected = false,
                "yellow"
            ),
            PhotoInfo(
                0,
                "bg_background_yellow_dark",
                "preview_bg_background_yellow_dark",
                PhotoInfo.PhotoType.TYPE_CONTENT,
                isSelected = false,
                "yellow_dark"
            ),
        )
    }

    /**
     * Each group adds exactly two items: its theme_group_id, then one SpecialModel that wraps the
     * group's whole list_themes, because List plus a single object appends it as one element.
     * Three groups give six items, and no groups give an empty list.
     */
    fun buildThemeItems(data: SpecialThemesMetadata): List<Any> {
        val items: MutableList<Any> = ArrayList()
        for (theme in data.data) {
            items.addAll(
                listOf<Any>(theme.theme_group_id) + SpecialModel(theme.list_themes)
            )
        }
        return items
    }

    /**
     * Builds the list shape that ThemeAdapter2 reads: each header is a String key that
     * getGroupTitleRes maps to a title, followed by that group's themes from ThemeManager.
     */
    fun getAllThemeItems(): List<Any> {
        val items: MutableList<Any> = ArrayList()
        items.addAll(listOf("group_theme_classic"))
        items.addAll(ThemeManager.classicThemes)
        items.addAll(listOf("group_theme_modern"))
        items.addAll(ThemeManager.mordenThemes)
        return items
    }

    fun triggerRefresh() {
        // setValue delivers synchronously and must be called on the main thread. Every call
        // notifies active observers, even though the value is always Unit.
        refreshSignal.setValue(Unit)
    }
}
