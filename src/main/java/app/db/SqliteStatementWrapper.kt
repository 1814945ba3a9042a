/*
 * Lets one SQLiteStatement serve both binding, which comes from the superclass, and execution,
 * with each execute and simple-query call forwarded unchanged to that same statement.
 */
package app.db

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

class SqliteStatementWrapper(private val statement: SQLiteStatement) : SqliteProgramWrapper(statement), SupportSQLiteStatement {

    override fun executeInsert() = statement.executeInsert()

    override fun executeUpdateDelete() = statement.executeUpdateDelete()

    override fun execute() = statement.execute()

    override fun simpleQueryForLong() = statement.simpleQueryForLong()

    /**
     * Nullable because the single result cell may be SQL NULL.
     */
    override fun simpleQueryForString(): String? = statement.simpleQueryForString()

}
