/*
 * Requests the POST_NOTIFICATIONS permission through the AndroidX activity result API.
 * registerPermissionHandler stores a launcher whose result goes through handleResult to the
 * granted or denied callback. checkPermission then reports a granted permission, hands the
 * rationale case to the caller, or launches the request. The launcher is shared state, so
 * registration must come first.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class NotificationPermissionManager : NotificationPermissionHandler {

    private val PERMISSION = Manifest.permission.POST_NOTIFICATIONS
    /**
     * Set only by registerPermissionHandler; launching before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationPermission: ActivityResultLauncher<String>

    private fun handleResult(
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        isGranted: Boolean
    ) {
        if (isGranted) {
            onGranted()
        } else {
            onDenied()
        }
    }

    fun requestPermission() {
        notificationPermission.launch(PERMISSION)
    }

    override fun registerPermissionHandler(
        activity: ComponentActivity,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        // AndroidX requires this registration before the activity reaches STARTED, for example in
        // onCreate.
        notificationPermission = activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted -> handleResult(onGranted, onDenied, isGranted) }
    }
    override fun checkPermission(
        activity: Activity,
        permissionGranted: () -> Unit,
        shouldShowRequestPermissionRationale: () -> Unit
    ) {
        // A granted permission is checked first; the rationale case launches no request itself.
        when {
            ContextCompat.checkSelfPermission(activity, PERMISSION)
                    == PackageManager.PERMISSION_GRANTED -> {
                permissionGranted()
            }
            ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSION) -> {
                shouldShowRequestPermissionRationale()
            }
            else -> {
                requestPermission()
            }
        }
    }
}
