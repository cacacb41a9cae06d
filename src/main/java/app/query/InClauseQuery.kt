/*
 * Builds an IN selection on request_id, binding args as its arguments.
 */
package app.query

import app.database.SelectionQuery
import app.util.SQL

class InClauseQuery(private val args: Array<String>) : SelectionQuery() {
    override val sql: String get() = SQL.generateInStatement("request_id", args)
    override fun getArgs() = args
}
