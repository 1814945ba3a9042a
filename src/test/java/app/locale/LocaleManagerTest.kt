/*
 * Robolectric test of LocaleManager under a plain Application with a US English configuration.
 * With nothing saved, it reports the default language and keeps the system locale. After pt-BR is
 * saved, it localizes a context to that locale.
 */
package app.locale

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "en-rUS")
class LocaleManagerTest {

    @Test
    fun savedLanguageLocalizesContextsAndDefaultFollowsTheSystem() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(LocaleManager.DEFAULT_LANGUAGE, LocaleManager.getSavedLanguage(app))
        // With the default language the applied context keeps the system locale, here en-US from
        // the qualifiers.
        assertEquals(Locale.US, LocaleManager.getCurrentLocale(LocaleManager.applySavedLanguage(app).resources))
        assertTrue(LocaleManager.isLanguageSupported(app))

        // The language is saved as a language-region tag.
        LocaleManager.setLanguage(app, "pt-BR")
        val localized = LocaleManager.applySavedLanguage(app)
        assertEquals(Locale("pt", "BR"), LocaleManager.getCurrentLocale(localized.resources))
        // the app has no Portuguese strings of its own
        assertFalse(LocaleManager.isLanguageSupported(localized))
    }
}
