/*
 * Configures Firebase Remote Config, starts a fetch-and-activate, subscribes to real-time updates
 * and keeps the instance for later resets. Results are reported only through ErrorLogger, and no
 * caller is notified when values arrive.
 */
package com.priritra.landevia.core.remote.config.firebaseremote

import app.core.ApplicationInformation

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

import logging.ErrorLogger

class FirebaseRemoteConfigInitializationHandler(
    private val applicationInformation: ApplicationInformation,
) {
    private lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig
    val instance: FirebaseRemoteConfig
        get() = mFirebaseRemoteConfig

    fun init() {
        val config = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Live builds reuse fetched values for up to an hour (3600 s), while other builds use
            // 0 so every fetch goes to the server.
            minimumFetchIntervalInSeconds = if (applicationInformation.isLive) 60 * 60 else 0
        }
        config.setConfigSettingsAsync(configSettings)
        config.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // True when newly fetched values were activated, false when the active set was
                // already current.
                val updated = task.result
                ErrorLogger.log("FirebaseConfig: Fetch and activate succeeded. Config params updated: $updated")
                val firebaseConfigMap = config.all
                firebaseConfigMap.entries.forEach { (key, _) ->
                    ErrorLogger.log("FirebaseConfig: $key - ${Firebase.remoteConfig.getString(key)}")
                }
            } else ErrorLogger.error("FirebaseConfig: Fetch failed")
        }
        // The update event only names the changed keys, so a second fetchAndActivate is needed
        // before the new values are readable and logged.
        config.addOnConfigUpdateListener(object :
            ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                ErrorLogger.log("FirebaseConfig: onUpdate ${configUpdate.updatedKeys}")
                Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener {
                    configUpdate.updatedKeys.forEach {
                        ErrorLogger.log("FirebaseConfig: $it - ${Firebase.remoteConfig.getString(it)}")
                    }
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                ErrorLogger.error("FirebaseConfig: Fetch failed")
            }
        })
        // Assigned after both listeners are registered. Reading instance before init throws
        // UninitializedPropertyAccessException.
        mFirebaseRemoteConfig = config
    }

    /**
     * Clears fetched and activated values back to defaults, then fetches and activates again and
     * logs every key. It requires init to have run.
     */
    fun reset() {
        mFirebaseRemoteConfig.reset().addOnCompleteListener { completeTask ->
            ErrorLogger.log("FirebaseConfig reset triggered , isSuccessful: ${completeTask.isSuccessful}.")
            mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {
                val firebaseConfigMap = mFirebaseRemoteConfig.all
                firebaseConfigMap.keys.forEach { key ->
                    ErrorLogger.log("FirebaseConfig: $key - ${Firebase.remoteConfig.getString(key)}")
                }
            }
        }
    }
}
