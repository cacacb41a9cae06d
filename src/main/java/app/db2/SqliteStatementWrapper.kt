/*
 * Adapts an Android SQLiteStatement to the SqlStatement interface, passing update/delete and
 * insert execution straight through to the wrapped statement.
 */
package app.db2

import android.database.sqlite.SQLiteStatement
import sqlite.SqlStatement

class SqliteStatementWrapper(
    delegate: SQLiteStatement
) : SqlStatementBase(delegate), SqlStatement {

    private val statement: SQLiteStatement = delegate

    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }

    override fun executeInsert(): Long {
        return statement.executeInsert()
    }
}
