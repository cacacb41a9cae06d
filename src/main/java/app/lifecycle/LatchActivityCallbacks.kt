/*
 * Counts the shared latch down once on every activity creation and once on every resume, ignoring
 * all other lifecycle events, so a latch started at two opens after, for example, one activity is
 * created and then resumed.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CountDownLatch

class LatchActivityCallbacks(private val latch: CountDownLatch) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        latch.countDown()
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Resume follows creation, so this second count-down lets a waiter know an activity actually
     * reached the foreground.
     */
    override fun onActivityResumed(activity: Activity) {
        latch.countDown()
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
