/*
 * Checks theme and background choices end to end under Robolectric: each test opens a theme screen
 * in the main activity, picks a row, confirms with the apply button of the fragment tagged Theme,
 * restarts, and reads back the stored theme or photo path. The photos helper switches the chooser
 * to its photo tab and returns that tab's list, and innerList finds the first RecyclerView nested
 * inside a row. Photo tests also drive CropViewActivity directly, feeding it picked files and
 * granted permissions through Robolectric's shadows. The special-theme test serves theme packages
 * from a local ThemePackageServer whose address replaces the download base URL.
 */
package app.theme

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppDriver.waitFor
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.photo.PhotoInfo
import com.obralix.calculator.ui.settings.themes.crop.CropViewActivity
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import app.binding.ThemeListBinding
import com.obralix.library.theme.utils.ThemeConstants
import service.ThemePackageServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.binding.FragmentApplyThemeBinding
import app.binding.FragmentPhotoThemesBinding
import app.binding.FragmentThemesBinding
import app.binding.RecyclerFrameBinding
import app.binding.SearchTemplateBinding
import app.settings.AppDriver.idle
import app.settings.AppDriver.open
import app.settings.AppDriver.restart
import app.settings.AppDriver.row
import app.settings.AppDriver.start
import app.settings.AppDriver.tap
import app.theme2.LayoutConfig
import app.theme2.ThemeManager
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ThemeJobsTest {

    /**
     * Taps btnApply on the fragment tagged Theme; it throws if that fragment is not shown, so a
     * theme or photo row must be tapped first.
     */
    private fun apply(c: ActivityController<MainActivity>) =
        tap(FragmentApplyThemeBinding.bind(c.get().supportFragmentManager.findFragmentByTag("Theme")!!.requireView()).btnApply)

    @Test
    fun aClassicThemeAppliedRestartsAndStylesTheKeys() {
        val c = start()
        assertTrue(shadowOf(c.get()).clickMenuItem(R.id.action_theme)) // the toolbar menu's Choose theme
        idle()
        val themes = c.get().supportFragmentManager.findFragmentById(R.id.container)!!
        val list = themes.childFragmentManager.findFragmentById(R.id.frame_content)!!
        // Rebuilds the list's order: a classic header, the classic themes, a modern header, then
        // the modern themes; the target is the first modern theme other than the current one, so
        // applying it must change the stored theme.
        val items = listOf<Any>("classic") + ThemeManager.classicThemes + "modern" + ThemeManager.mordenThemes
        val target = ThemeManager.mordenThemes.first { it.theme_id != ThemeManager.getCurrentTheme().theme_id }
        val p = items.indexOf(target) // the list's ad row sits at 3
        // Positions from 3 on move down one for the ad row: a target at index 5 in items is row 6
        // of the list.
        tap(row(RecyclerFrameBinding.bind(list.requireView()).list, if (p >= 3) p + 1 else p))
        apply(c)
        val again = restart(c)
        assertEquals(target.theme_id, ThemeManager.getCurrentTheme().theme_id)
        again.get().openFragment(UIName.GENERAL_CALCULATOR)
        idle()
        val key = again.get().getCurrentFragment()!!.requireView().findViewById<TextView>(R.id.bDigit1)
        // After the restart the digit key's text colour must equal the target theme's digit colour
        // as the provider resolves it.
        assertEquals(ThemeManager.themeResourceProvider.getColor(target.res_color_button_digit), key.currentTextColor)
    }

    @Test
    fun aPickedPhotoCroppedAndRotatedBecomesTheBackgroundAndTheSixthDropsTheOldest() {
        val app = RuntimeEnvironment.getApplication()
        val dao = AppDatabase.getDatabase(app).photoDao()
        // Five older photo files, each with a database row, fill the list before the crop adds a
        // sixth.
        val old = (1..5).map { File(app.filesDir, "old$it.jpg").apply { writeText("x") } }
        // The inserts run on their own thread, joined before the activity starts, so all five rows
        // exist when the photo list is read.
        Thread { old.forEach { dao.insert(PhotoInfo(path = it.path)) } }.apply { start(); join() }
        val picked = File(app.filesDir, "picked.png")
        // A small 40 by 20 PNG gives the crop view a real image to decode and rotate.
        picked.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val c = start()
        tap(row(photos(open(c, UIName.CHOOSE_THEME)), 0)) // pick a photo
        val pick = shadowOf(c.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Returns the picked file as the content pick's result; the screen then starts
        // CropViewActivity, which is built from that started intent.
        shadowOf(c.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        val crop = Robolectric.buildActivity(CropViewActivity::class.java, shadowOf(c.get()).nextStartedActivity).setup()
        // The crop view loads its image asynchronously, so rotate and crop are tapped only once
        // the whole-image rectangle exists.
        waitFor { crop.get().findViewById<CropImageView>(R.id.cropImageView).wholeImageRect != null }
        tap(crop.get().findViewById(R.id.btnRotate))
        tap(crop.get().findViewById(R.id.btnCrop))
        waitFor { crop.get().isFinishing }
        // The crop result must be a path in the background folder with a cropped_ file name.
        val saved = shadowOf(crop.get()).resultIntent.getStringExtra("INTENT_RESULT_IMAGE")!!
        assertTrue(saved, saved.contains("/background/cropped_"))
        crop.pause().stop().destroy()
        // the photo list: pick, default, then the five newest photos, the cropped one first
        val list = photos(open(c, UIName.CHOOSE_THEME))
        // Saving the sixth photo deletes the oldest file, old1, while the other four stay.
        waitFor { !old[0].exists() }
        // Row 2 is the newest photo, the cropped one, after the pick and default rows.
        tap(row(list, 2))
        apply(c)
        restart(c)
        assertEquals(saved, LayoutConfig.getPhotoPath())
        assertTrue(old.drop(1).all { it.exists() })
    }

    @Test
    fun theCropScreenCarriesOnOnceAPermissionIsGranted() {
        val app = RuntimeEnvironment.getApplication()
        fun cropOf(source: Uri) = Robolectric.buildActivity(CropViewActivity::class.java,
            Intent(app, CropViewActivity::class.java).putExtra("CROP_IMAGE_EXTRA_BUNDLE", android.os.Bundle().apply {
                putParcelable("CROP_IMAGE_EXTRA_SOURCE", source)
                putParcelable("CROP_IMAGE_EXTRA_OPTIONS", com.theartofdev.edmodo.cropper.CropImageOptions())
            })).setup().get()
        fun grant(crop: CropViewActivity, permission: String) {
            // Checks the single permission the crop screen last asked for, grants it to the
            // application and delivers a granted result to the screen.
            val asked = shadowOf(crop).lastRequestedPermission
            assertEquals(permission, asked.requestedPermissions.single())
            shadowOf(app).grantPermissions(permission)
            crop.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        }
        // A source that can't be read yet: once storage access is granted it is loaded.
        val source = Uri.fromFile(File(app.filesDir, "not-readable-yet.png"))
        val stored = cropOf(source)
        grant(stored, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // Once storage is granted the crop view takes the source URI as given.
        assertEquals(source, stored.findViewById<CropImageView>(R.id.cropImageView).imageUri)
        // No source: once the camera is granted the picker opens, and the picked image is loaded.
        val none = cropOf(Uri.EMPTY)
        grant(none, android.Manifest.permission.CAMERA)
        // The picker is started for a result, so the picked file is handed back through
        // receiveResult.
        val pick = shadowOf(none).nextStartedActivityForResult
        val picked = Uri.fromFile(File(app.filesDir, "picked.png"))
        shadowOf(none).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(picked, none.findViewById<CropImageView>(R.id.cropImageView).imageUri)
    }

    @Test
    fun resetGoesBackToTheDefaultBackground() {
        LayoutConfig.setPhotoPath(RuntimeEnvironment.getApplication().filesDir.path + "/bg.jpg")
        val c = start()
        tap(row(photos(open(c, UIName.CHOOSE_THEME)), 1)) // default
        // Row 1 is the default background; the tap shows a dialog whose textLabel2 confirms the
        // reset, leaving an empty stored path after the restart.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.textLabel2))
        restart(c)
        assertEquals("", LayoutConfig.getPhotoPath())
    }

    @Test
    fun aStockBackgroundAppliedRestartsWithIt() {
        val c = start()
        val list = photos(open(c, UIName.CHOOSE_THEME))
        waitFor { list.adapter!!.itemCount > 0 } // the list is filled once the saved photos are read
        // The stored path for a stock background is its resource name.
        tap(row(list, list.adapter!!.itemCount - 1)) // the last stock background
        apply(c)
        restart(c)
        assertEquals("bg_background_yellow_dark", LayoutConfig.getPhotoPath())
    }

    @Test
    fun aSpecialThemeIsDownloadedFromTheServerAndApplied() {
        val server = ThemePackageServer(0)
        server.start()
        ThemeConstants.DROPBOX_BASE_CONTENT_URL = server.baseUrl
        try {
            val c = start()
            val chooser = open(c, UIName.CHOOSE_THEME)
            tap(FragmentThemesBinding.bind(chooser.requireView()).optionTwoButton)
            val groups = ThemeListBinding.bind(chooser.childFragmentManager.findFragmentById(R.id.frame_content)!!.requireView()).rvList
            // Theme groups are rows of an outer list; the first row holding a nested RecyclerView
            // supplies the themes, and its row 0 is the theme tapped.
            val themes = (0 until groups.adapter!!.itemCount).firstNotNullOf { innerList(row(groups, it)) }
            tap(row(themes, 0))
            apply(c)
            // Applying a special theme finishes the activity once it is ready; waitFor blocks
            // until then before restarting.
            waitFor { c.get().isFinishing }
            val again = restart(c)
            // The applied theme must be the first theme of the first group in the special-themes
            // mapping.
            assertEquals(ThemeConstants.getSpecialThemesMapping(c.get()).data[0].list_themes[0].theme_id, ThemeManager.getCurrentTheme().theme_id)
            // the all-converters tab lays out its favourites in the special theme (the remove badge's placing crashed it)
            tap(again.get().binding.tabLayout.getTabAt(MainActivity.PAGE_ALL_CONVERTERS)!!.view)
            val grid = SearchTemplateBinding.bind(again.get().getCurrentFragment()!!.requireView()).listOne
            // A favourites row with a positive height shows the grid was laid out in the special
            // theme.
            assertTrue(row(grid, 0).height > 0)
        } finally {
            server.stop()
        }
    }

    /**
     * Depth-first search: returns the view if it is a RecyclerView, else the first match among its
     * children in order, or null.
     */
    private fun innerList(v: android.view.View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { innerList(v.getChildAt(it)) }
        else -> null
    }

    private fun photos(chooser: Fragment): RecyclerView {
        tap(FragmentThemesBinding.bind(chooser.requireView()).optionOneButton)
        return FragmentPhotoThemesBinding.bind(chooser.childFragmentManager.findFragmentById(R.id.frame_content)!!.requireView()).list
    }
}
