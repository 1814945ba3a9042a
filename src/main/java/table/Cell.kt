package table

import com.evrencoskun.tableview.sort.ISortableModel

/** A table cell (also a row header): its id and the text it shows, sortable by that text. */
open class Cell(private val id: String, val data: Any?) : ISortableModel {
    override fun getId(): String = id

    override fun getContent(): Any? = data
}
