package app.ui.list

/**
 * View types of the history lists: a history row or a native ad row.
 */
enum class ItemType(val value: Int) {
    HistoryItem(0),
    AdItem(1)
}
