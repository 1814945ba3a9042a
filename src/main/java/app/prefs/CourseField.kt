/*
 * Lists the three fields of a course entry: subject, credit and grade.
 */
package app.prefs

enum class CourseField {
    SUBJECT, CREDIT, GRADE
}
