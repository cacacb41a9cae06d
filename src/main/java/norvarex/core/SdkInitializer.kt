package norvarex.core

import android.app.Application
import com.priritra.landevia.core.remote.config.NorvaRexData

/**
 * Sets the messaging SDK up for a country's configuration, and stops its pushes again.
 */
interface SdkInitializer {
    fun initialize(application: Application, data: NorvaRexData)

    fun release()
}
