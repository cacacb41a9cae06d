/*
 * Holds a changeable merchant id together with device info and providers for timestamps, UUIDs and
 * key-value storage.
 */
package app.predict

import device.DeviceInfo
import timestamp.TimestampProvider
import uuid.UuidProvider
import preferences.FragmentProvider

data class PredictRequestContext(
    var merchantId: String?,
    val deviceInfo: DeviceInfo,
    val timestampProvider: TimestampProvider,
    val uuidProvider: UuidProvider,
    val keyValueStore: FragmentProvider
)
