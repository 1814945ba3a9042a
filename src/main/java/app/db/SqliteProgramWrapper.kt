/*
 * Adapts a platform SQLiteProgram to the androidx SupportSQLiteProgram interface by forwarding
 * every bind, clear and close call, with its arguments unchanged, to the wrapped delegate. The
 * class is open so that a statement wrapper can inherit these binding methods.
 */
package app.db

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

open class SqliteProgramWrapper(private val delegate: SQLiteProgram) : SupportSQLiteProgram {

    /**
     * Indices are passed through as given, so they follow the platform's 1-based parameter
     * numbering.
     */
    override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    override fun close() {
        delegate.close()
    }

    override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    override fun clearBindings() {
        delegate.clearBindings()
    }

}
