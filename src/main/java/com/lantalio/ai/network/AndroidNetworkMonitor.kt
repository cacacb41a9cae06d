/*
 * Reports whether the device has a connected network by querying the system connectivity service
 * for its active network.
 */
package com.lantalio.ai.network

import android.content.Context
import android.net.ConnectivityManager

class AndroidNetworkMonitor(var context: Context) : NetworkMonitor {

    override fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            this.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A null active network counts as unavailable, and an active one must also report
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }
}
