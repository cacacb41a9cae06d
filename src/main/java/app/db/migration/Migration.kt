/*
 * Base for a schema step that changes a SupportSQLiteDatabase from startVersion to endVersion
 * through migrate.
 */
package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

abstract class Migration(
    val startVersion: Int,
    val endVersion: Int
) {
    abstract fun migrate(db: SupportSQLiteDatabase)
}
