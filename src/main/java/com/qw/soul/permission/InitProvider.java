/*
 * Calls SoulPermission's init with the application context when Android creates this provider as
 * the app process starts. The permission library is therefore set up before any activity runs.
 * Every data method is a no-op that returns null or 0.
 */
package com.qw.soul.permission;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qw.soul.permission.debug.PermissionDebug;

public class InitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        PermissionDebug.d(InitProvider.class.getSimpleName(), "auto init");
        // The cast assumes getContext() returns the Application instance, which holds for a
        // provider that runs in the app's own process.
        SoulPermission
                .getInstance()
                .init((Application) getContext());
        // Returning true reports that the provider loaded successfully.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // The provider exists only for its onCreate hook, so it serves no cursor.
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        // No rows are ever changed, so 0 is reported.
        return 0;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }
}
