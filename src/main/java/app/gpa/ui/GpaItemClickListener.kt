/*
 * Declares callbacks for a tap and a long press, each given a list position.
 */
package app.gpa.ui

interface GpaItemClickListener {
    fun onItemClick(position: Int)
    fun onItemLongClick(position: Int)
}
