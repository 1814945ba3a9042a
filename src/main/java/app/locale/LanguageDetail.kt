/*
 * Holds one entry for a language picker: its code, the label shown for it, and a mutable flag
 * marking the current choice.
 */
package app.locale

data class LanguageDetail(
	val languageCode: String,
	val languageDisplay: String,
	var isSelected: Boolean = false
)
