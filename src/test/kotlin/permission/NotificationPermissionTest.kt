package permission

import android.Manifest
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppStart
import testing.AppTestRunner

/** The main screen asks a returning user who has not allowed notifications for the permission. */
@RunWith(AppTestRunner::class)
class NotificationPermissionTest {

    @Test
    fun theMainScreenAsksForTheNotificationPermission() {
        AppStart.launch()

        val request = AppStart.leftTheApp.single { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
    }
}
