/*
 * Two-state outcome for a result: SUCCESS or ERROR.
 */
package app.calc.ui

enum class ResultStatus {
    SUCCESS, ERROR
}
