/*
 * Tests the theme library without the main activity: start points the theme root folder at a
 * temporary directory and initialises ThemeManager with its own shared preferences and a listener
 * that overrides nothing. One test downloads the first special theme from a local
 * ThemePackageServer, waits for the listener's result while running the main looper, then applies
 * the theme and checks its colour and drawable come from the package. The other checks that every
 * built-in theme names drawables and colours the app contains.
 */
package app.theme2

import android.app.Application
import android.os.Looper
import com.obralix.library.theme.utils.ThemeConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import service.ThemePackageServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpecialThemeDownloadTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun start() {
        // The root folder is set before init so theme files go to this test's temporary folder.
        ThemeConstants.setRootFolder(tmp.root)
        ThemeManager.init(app, app.getSharedPreferences("themes", 0), object : RemoteConfigListener {})
    }

    @Test
    fun specialThemeIsDownloadedFromTheServerAndAppliedAsResources() {
        start()
        val theme = ThemeConstants.getSpecialThemesMapping(app).data[0].list_themes[0].convertToThemeMetadata()
        val server = ThemePackageServer(0)
        server.start()
        ThemeConstants.DROPBOX_BASE_CONTENT_URL = server.baseUrl
        // Stays null until onComplete stores complete or onError stores its message, so a failed
        // download shows its error text in the assert.
        var result: String? = null
        try {
            SpecialThemeResourceManager.prepareThemeResource(theme, object : DownloadListener {
                override fun onStart() {}
                override fun onProgress(downloaded: Long, total: Long) {}
                override fun onComplete() { result = "complete" }
                override fun onError(message: String) { result = message }
            })
            // Polls for up to ten seconds, idling the main looper each pass so callbacks posted to
            // it run, then sleeping 20 ms before checking again.
            val deadline = System.currentTimeMillis() + 10_000
            while (result == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        } finally {
            server.stop()
        }
        assertEquals("complete", result)
        assertTrue(SpecialThemeResourceManager.isThemeReady(theme.theme_id, theme.theme_pkg_name))

        // applied as ApplyThemeFragment does it: the keys now take the downloaded package's resources
        LayoutConfig.setTheme(theme.theme_id, ThemeConstants.ThemeStyle.valueOf(theme.theme_style), theme.theme_pkg_name)
        // The provider is rebuilt after setTheme so lookups go to the downloaded package's
        // resources.
        ThemeManager.buildResourceProvider()
        val current = ThemeManager.getCurrentTheme()
        assertEquals(theme.theme_id, current.theme_id)
        // The operation-key colour must equal this exact ARGB value.
        assertEquals(0xFF5FD3F3.toInt(), ThemeManager.themeResourceProvider.getColor(current.res_color_button_operation))
        assertNotNull(ThemeManager.themeResourceProvider.getDrawable(current.res_drawable_bg_button_equal))
    }

    @Test
    fun builtInThemesNameOnlyResourcesTheAppHas() {
        start()
        val themes = ThemeManager.classicThemes + ThemeManager.mordenThemes
        assertFalse(ThemeManager.mordenThemes.isEmpty())
        val local = ThemeManager.localThemeResourceProvider
        for (theme in themes) {
            for (name in listOf(theme.res_preview_theme, theme.res_short_preview_theme, theme.res_drawable_background,
                    theme.res_drawable_bg_button_digit, theme.res_drawable_bg_button_equal, theme.res_drawable_bg_display_border)) {
                // An id of 0 means the lookup found nothing, so the theme would name a drawable
                // the app lacks.
                assertNotEquals(theme.theme_id + " " + name, 0, local.getDrawableId(name))
            }
            for (name in listOf(theme.res_color_button_digit, theme.res_color_button_equal, theme.res_color_calculator_result)) {
                // Colours are looked up by name in the app's own package.
                assertNotEquals(theme.theme_id + " " + name, 0, app.resources.getIdentifier(name, "color", app.packageName))
            }
        }
    }
}
