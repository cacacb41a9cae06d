/*
 * Logs a completed geofence re-registration; it is the success callback in LandeviaBootJobService.
 */
package com.priritra.landevia.core.service

import io.reactivex.functions.Consumer
import o.a.a_2

internal object ReinitSuccessConsumer : Consumer<Unit> {
  override fun accept(response: Unit) {
    a_2.e("Successfully reinitialized geofences")
  }
}
