/*
 * Builds the language picker list and passes the chosen code on to LocaleManager. getLanguages
 * reads the stored code and guesses a language from the SIM or network country, then from a cached
 * IP-based country, and finally falls back to "en". It orders the list as the auto default option,
 * then the detected language (only if supported and not English), then English, then the other
 * supported languages sorted by name. The entry matching the stored code, or else the default
 * option, gets isSelected set. Labels are each locale's name in its own language,
 * word-capitalized.
 */
package app.locale

import android.content.Context
import android.telephony.TelephonyManager
import com.obralix.calculator.R
import java.util.Locale

object LanguageManager {
	
	/**
	 * Any exception, or a missing or malformed value, ends in an empty string.
	 */
	private fun readSimCountry(context: Context): String {
		try {
			val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
			val simCountry = tm.simCountryIso
			if (!simCountry.isNullOrEmpty() && simCountry.length == 2) { // SIM country code is available
				return simCountry.lowercase(Locale.US)
			} else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA phone
				val networkCountry = tm.networkCountryIso
				if (!networkCountry.isNullOrEmpty() && networkCountry.length == 2) { // network country is available
					return networkCountry.lowercase(Locale.US)
				}
			}
		} catch (e: Exception) {
		}
		return ""
	}
	
	/**
	 * Returns a language code, not a country. An empty country matches no locale, so the SIM step
	 * yields null.
	 */
	private fun detectCountry(context: Context): String {
		val simLanguage = getLanguageForCountry(readSimCountry(context))
		if (!simLanguage.isNullOrEmpty()) {
			return simLanguage
		}
		val ipLanguage = getLanguageForCountry(getCountryCodeByIp(context))
		return if (ipLanguage.isNullOrEmpty()) "en" else ipLanguage
	}
	
	private fun getStoredLanguage(context: Context): String {
		return LocaleManager.getSavedLanguage(context)
	}
	
	private fun getCountryCodeByIp(context: Context): String {
		return LocaleManager.getSharedPreferences().getString("country_code_by_ip", "") ?: ""
	}
	
	private fun getLanguageDisplayName(languageCode: String): String {
		// "pt-BR" becomes Locale("pt", "BR"). Any parts after the second are ignored.
		val codes = languageCode.split(Regex("-")).toTypedArray()
		val locale = if (codes.count() > 1) {
			java.util.Locale(codes[0], codes[1])
		} else {
			java.util.Locale(languageCode)
		}
		// Rendering in the locale itself gives native names, e.g. "de" shows as "Deutsch".
		val languageDisplay = locale.getDisplayName(locale)
		return languageDisplay.capitalizeWords()
	}
	
	private fun getLanguageForCountry(countryCode: String): String? {
		val locales = java.util.Locale.getAvailableLocales()
		val codes = HashSet<String>()
		for (locale in locales) {
			val country: String = locale.country
			val language: String = locale.language
			if (country.isNotEmpty()) {
				// Collects every language used in the matching country. Since HashSet order is
				// unspecified, which language first() returns is undefined when a country has
				// several.
				if (language.isNotEmpty() && country.equals(countryCode, ignoreCase = true)) {
					codes.add(language)
				}
			}
		}
		return if (codes.isEmpty()) null else codes.first()
	}
	
	fun getLanguages(context: Context): List<LanguageDetail> {
		val languageCode = getStoredLanguage(context)
		
		// default option
		val defaultLanguageCode = LocaleManager.DEFAULT_LANGUAGE
		val defaultOption = LanguageDetail(
			languageCode = defaultLanguageCode,
			languageDisplay = context.getString(R.string.auto_by_default)
		)
		
		// detect language based on country
		val detect: String = detectCountry(context)
		val countryLanguage = LanguageDetail(
			languageCode = detect,
			languageDisplay = getLanguageDisplayName(detect)
		)
		
		// english option
		val english = LanguageDetail(
			languageCode = "en",
			languageDisplay = getLanguageDisplayName("en")
		)
		
		val supportedLanguages = context.resources.getStringArray(R.array.supported_languages).toMutableList()
		supportedLanguages.sortBy { getLanguageDisplayName(it).capitalizeWords() }
		// The detected language is offered only when it appears in the supported array.
		val canAdd: Boolean = supportedLanguages.contains(countryLanguage.languageCode)
		
		// Detected and English entries are removed here because they are prepended below and would
		// otherwise appear twice.
		val languages = supportedLanguages.filterTo(ArrayList()) {
			it != countryLanguage.languageCode && it != english.languageCode
		}.map {
			LanguageDetail(
				languageCode = it,
				languageDisplay = getLanguageDisplayName(it)
			)
		}.toMutableList()
		
		// Each insert at index 0 pushes earlier ones down, giving the order default, detected,
		// English, then the rest.
		languages.add(0, english)
		if (english.languageCode != countryLanguage.languageCode) {
			if (canAdd) {
				languages.add(0, countryLanguage)
			}
		}
		languages.add(0, defaultOption)
		
		// A stored code that is not in the list selects the default option instead.
		val selectedLanguage = languages.firstOrNull { it.languageCode == languageCode } ?: defaultOption
		
		selectedLanguage.isSelected = true
		
		return languages
	}
	
	fun setLanguage(context: Context, languageCode: String) {
		LocaleManager.setLanguage(context, languageCode)
	}
	
	/**
	 * Uppercases the first char and any char after a space, apostrophe, hyphen or slash, and
	 * lowercases the rest, e.g. "português (brasil)" becomes "Português (brasil)".
	 */
	private fun String.capitalizeWords(): String {
		val sb = StringBuilder()
		var capitalize = true
		for (c in this.toCharArray()) {
			var newC: Char
			if (capitalize) {
				newC = c.uppercaseChar()
			} else {
				newC = c.lowercaseChar()
			}
			sb.append(newC)
			
			// Capitalize the next char only after a separator
			capitalize = " '-/".indexOf(newC) >= 0
		}
		return sb.toString()
	}
}
