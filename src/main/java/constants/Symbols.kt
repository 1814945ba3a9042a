package constants

/** Characters the number fields use. */
object Symbols {
    /** The minus sign typed by the keypad (U+2212). */
    const val SIGN_CHAR = '\u2212'
}
