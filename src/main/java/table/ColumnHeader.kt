package table

/** A column header of the size table: the column id and its title. */
class ColumnHeader(id: String, data: Any?) : Cell(id, data)
