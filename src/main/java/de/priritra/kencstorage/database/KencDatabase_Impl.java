/*
 * Concrete Room database for the single kenc_storage table. createOpenHelper wires a delegate that
 * creates, drops, validates and opens the schema, then passes it to the configured SQLite helper
 * factory. onOpen stores the opened database and starts invalidation tracking before registered
 * callbacks run. storageDao lazily builds one DAO per database instance, shared across threads.
 */
package de.priritra.kencstorage.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class KencDatabase_Impl extends KencDatabase {
    /**
     * Volatile so the unsynchronized fast-path read in storageDao sees a fully published DAO.
     */
    private volatile KencStorageDao storageDao;

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Only kenc_storage is tracked, so change notifications cover writes to that table.
        return new InvalidationTracker(this, "kenc_storage");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; the first string after the delegate matches the identity hash that
        // createAllTables stores, letting Room detect a schema mismatch on open.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Expected shape: key is a non-null TEXT primary key at position 1, value is a
                // nullable TEXT, and there are no foreign keys or indices.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(2);
                columns.put("key", new TableInfo.Column("key", "TEXT", true, 1));
                columns.put("value", new TableInfo.Column("value", "TEXT", false, 0));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo _infoKencStorage = new TableInfo("kenc_storage", columns, foreignKeys, indices);
                // Reads what the database actually holds; any difference aborts with both
                // descriptions in the message.
                TableInfo _existingKencStorage = TableInfo.read(db, "kenc_storage");
                if (!_infoKencStorage.equals(_existingKencStorage)) {
                    throw new IllegalStateException("Migration didn't properly handle kenc_storage(de.priritra.kencstorage.database.KencEntry).\n Expected:\n" + _infoKencStorage + "\n Found:\n" + _existingKencStorage);
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // This column layout must stay identical to the TableInfo in validateMigration, or
                // validation fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `kenc_storage` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash; INSERT OR REPLACE overwrites an earlier row
                // instead of failing on the primary key.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1101f1bdb3c23540c558da4568db8e9c\")");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the data table is dropped; room_master_table stays in place.
                db.execSQL("DROP TABLE IF EXISTS `kenc_storage`");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase db) {
                List list;
                // The null check skips notification when no callback list is set.
                list = KencDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = KencDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) KencDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                List list;
                // The handle is stored and tracking initialized first, so callbacks run against an
                // already tracked database.
                KencDatabase_Impl.this.mDatabase = db;
                KencDatabase_Impl.this.internalInitInvalidationTracker(db);
                list = KencDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = KencDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) KencDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }
        }, "1101f1bdb3c23540c558da4568db8e9c", "897fc86ebe394eb116e2c194c3f5cb4d");
        // The RoomOpenHelper is set as the callback, so open, create and upgrade events from the
        // platform helper reach the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public KencStorageDao storageDao() {
        KencStorageDao kencStorageDao;
        // Double-checked locking: an existing DAO is returned without locking, and the second
        // check under the lock ensures only one KencStorageDao_Impl is created even if threads
        // race.
        if (this.storageDao != null) {
            return this.storageDao;
        }
        synchronized (this) {
            if (this.storageDao == null) {
                this.storageDao = new KencStorageDao_Impl(this);
            }
            kencStorageDao = this.storageDao;
        }
        return kencStorageDao;
    }
}
