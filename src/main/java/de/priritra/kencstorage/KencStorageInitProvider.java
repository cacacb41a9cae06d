/*
 * Content provider used purely as a startup hook: Android creates declared providers when the app
 * process starts, and onCreate uses that moment to initialize KencStorage with the provider's
 * context. Every query, insert, update, delete and getType call is a stub returning null or 0.
 */
package de.priritra.kencstorage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class KencStorageInitProvider extends ContentProvider {
    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        // When getContext returns null, initialization is skipped, yet onCreate still reports
        // success.
        Context context = getContext();
        if (context != null) {
            KencStorage.Companion.init(context);
            return true;
        }
        return true;
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}
