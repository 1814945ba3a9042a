/*
 * Declares an exception type that wraps an IllegalAccessException as its cause.
 */
package k7

class a_2(cause: IllegalAccessException) : Exception(cause)
