package model

/** One feedback row: its text, its kind, and whether the user ticked it. */
class FeedbackItem(val text: String, val type: FeedbackType, var checked: Boolean)
