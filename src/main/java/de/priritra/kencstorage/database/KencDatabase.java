/*
 * Declares the Room database, whose single accessor hands out the storage DAO.
 */
package de.priritra.kencstorage.database;

import androidx.room.RoomDatabase;

public abstract class KencDatabase extends RoomDatabase {
    public abstract KencStorageDao storageDao();
}
