/*
 * Logs the throwable from a failed geofence re-registration; it is the error callback in
 * LandeviaBootJobService.
 */
package com.priritra.landevia.core.service

import io.reactivex.functions.Consumer
import o.a.a_2

internal object ReinitFailureConsumer : Consumer<Throwable> {
  override fun accept(throwable: Throwable) {
    a_2.d(throwable, "Failed to reinitialize geofences")
  }
}
