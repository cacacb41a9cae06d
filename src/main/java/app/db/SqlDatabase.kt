/*
 * Declares the database calls the app uses: transaction begin, success mark and end, row update,
 * query, delete and insert, raw SQL queries, and table triggers that run a Runnable.
 */
package app.db

import android.content.ContentValues
import android.database.Cursor

interface SqlDatabase {
    fun beginTransaction()

    fun setTransactionSuccessful()

    fun endTransaction()

    fun update(
        table: String, values: ContentValues,
        whereClause: String, whereArgs: Array<String>
    ): Int

    /**
     * Among the arguments only columns is nullable, and the returned Cursor may be null.
     */
    fun query(
        distinct: Boolean,
        table: String,
        columns: Array<String>?,
        selection: String,
        selectionArgs: Array<String>,
        groupBy: String,
        having: String,
        orderBy: String,
        limit: String): Cursor?

    fun rawQuery(sql: String, selectionArgs: Array<String>?): Cursor?

    fun delete(
        table: String, whereClause: String,
        whereArgs: Array<String>?
    ): Int

    fun insert(table: String, nullColumnHack: String, values: ContentValues): Long

    fun addTrigger(table: String, triggerType: TriggerType, triggerEvent: TriggerEvent, trigger: Runnable)
}
