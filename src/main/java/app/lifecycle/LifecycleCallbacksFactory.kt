/*
 * Supplies the latch-driven lifecycle callbacks; open so a subclass can return different
 * callbacks.
 */
package app.lifecycle

import android.app.Application
import java.util.concurrent.CountDownLatch

open class LifecycleCallbacksFactory {
    open fun createLifecycleCallbacks(latch: CountDownLatch): Application.ActivityLifecycleCallbacks =
        LatchActivityCallbacks(latch)
}
