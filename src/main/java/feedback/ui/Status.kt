/*
 * Outcome states carried by Resource; Resource.success always sets SUCCESS.
 */
package feedback.ui

enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
}
