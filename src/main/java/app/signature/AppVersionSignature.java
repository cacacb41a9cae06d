/*
 * Builds one key per package name from the installed app's version code and caches it for the life
 * of the process. getSignature looks in a concurrent map and, only on a miss, reads package info,
 * turns it into a string with versionOf and wraps it in an ObjectKey. For example, version code 42
 * gives an ObjectKey over "42".
 */
package app.signature;

import Q2.f_2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * {@link f_2} define based on app version.
 */
public final class AppVersionSignature {

    private static final ConcurrentMap<String, f_2> cache = new ConcurrentHashMap<>();

    @Nullable
    private static PackageInfo packageInfoOf(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
            return null;
        }
    }

    private static String versionOf(@Nullable PackageInfo packageInfo) {
        // Without package info a random value keeps the key from matching any other.
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
    }

    public static f_2 getSignature(Context context) {
        final String packageName = context.getPackageName();
        f_2 existingKey = cache.get(packageName);
        if (existingKey == null) {
            existingKey = createSignature(context);
            // If two threads miss at once, each builds a key, but putIfAbsent keeps the first one
            // stored and the other caller adopts it, so all callers share one instance.
            f_2 presentKey = cache.putIfAbsent(packageName, existingKey);
            if (presentKey != null) {
                existingKey = presentKey;
            }
        }
        return existingKey;
    }

    private static f_2 createSignature(Context context) {
        final String version = versionOf(packageInfoOf(context));
        return new ObjectKey(version);
    }
}
