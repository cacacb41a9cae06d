/*
 * Hook that receives the database in prepare, which does nothing unless an implementer overrides
 * it.
 */
package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

interface MigrationCallback {
    fun prepare(db: SupportSQLiteDatabase) {
        // No-op by default
    }
}
