/*
 * The kinds a FeedbackItem can have; NORMAL is the only one.
 */
package model

enum class FeedbackType { NORMAL }
