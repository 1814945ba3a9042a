/*
 * Lists two row kinds; the adapter uses their ordinals as view type numbers.
 */
package app.gpa.ui

enum class ItemType {
    AD,
    DETAIL
}
