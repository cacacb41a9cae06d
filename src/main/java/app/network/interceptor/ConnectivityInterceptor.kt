/*
 * Stops OkHttp requests when the device has no usable network, checking connectivity on every
 * request before passing it down the chain.
 */
package app.network.interceptor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.priritra.landevia.core.exception.UnauthorizedException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(private val context: Context) : Interceptor {

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Returns false when there is no active network or its capabilities cannot be read.
        val network = connectivityManager.activeNetwork ?: return false
        val actNw = connectivityManager.getNetworkCapabilities(network) ?: return false

        // Only Wi-Fi, cellular, Ethernet and Bluetooth transports count; a network with only some
        // other transport is treated as unavailable.
        return actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Throws instead of proceeding, so the request never reaches later interceptors or the
        // network.
        if (!isNetworkAvailable()) {
            throw UnauthorizedException()
        } else {
            return chain.proceed(chain.request())
        }
    }
}
