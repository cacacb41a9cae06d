package norvarex.core

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import com.emarsys.Emarsys
import com.emarsys.config.EmarsysConfig
import com.priritra.landevia.core.remote.config.NorvaRexData

class SdkInitializerImpl : SdkInitializer {
    /**
     * The configuration's channels are created for the SDK's notifications, then the SDK is set up
     * with the country's application code.
     */
    override fun initialize(application: Application, data: NorvaRexData) {
        val notificationManager = application.getSystemService(NotificationManager::class.java)
        data.channels?.forEach {
            notificationManager.createNotificationChannel(
                NotificationChannel(it.id, it.name, NotificationManager.IMPORTANCE_DEFAULT).apply { description = it.description }
            )
        }
        Emarsys.setup(EmarsysConfig(application, data.applicationCode))
    }

    override fun release() = Emarsys.push.clearPushToken()
}
