/*
 * Contract for the notification permission: register result callbacks on an activity first, then
 * check the permission and request it if needed.
 */
package permission

import android.app.Activity
import androidx.activity.ComponentActivity

interface NotificationPermissionHandler {
    fun registerPermissionHandler(
        activity: ComponentActivity,
        onGranted: () -> Unit = {},
        onDenied: () -> Unit = {}
    )

    fun checkPermission(
        activity: Activity,
        permissionGranted: () -> Unit = {},
        shouldShowRequestPermissionRationale: () -> Unit = {}
    )
}
