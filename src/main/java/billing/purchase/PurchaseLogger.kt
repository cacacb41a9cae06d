/*
 * Passes cached in-app purchases to PurchaseStore and then empties the cache, scheduling the work
 * through a tracker obtained from FragmentProvider. logPurchases checks, in order, that
 * CrashHandler has not disabled this object, that findClass resolves the billing Purchase class,
 * that a tracker is provided and that FragmentProvider reports initialization. If any check fails,
 * it does nothing. Each method catches every Throwable and hands it to CrashHandler.
 */
package billing.purchase

import android.content.Context
import crash.CrashHandler

object PurchaseLogger {
    @JvmStatic
    fun logPurchases(context: Context) {
        if (CrashHandler.isDisabled(PurchaseLogger::class.java)) {
            return
        }
        try {
            TrackingManager.findClass("com.android.billingclient.api.Purchase") ?: return
            val tracker = FragmentProvider.provide(context) ?: return
            // When initialization is not yet reported, nothing is scheduled, and this call does
            // not retry later.
            if (FragmentProvider.isInitialized().get()) {
                // PurchaseStore readiness chooses between runImmediately and runDeferred, and both
                // callbacks end in clearCache.
                if (PurchaseStore.isReady()) {
                    tracker.runImmediately("inapp") {
                        logPurchasesImmediately()
                    }
                } else {
                    tracker.runDeferred("inapp") {
                        logPurchasesDeferred()
                    }
                }
            }
        } catch (t: Throwable) {
            CrashHandler.handleThrowable(t, PurchaseLogger::class.java)
        }
    }

    /** Hands the cached purchases to [PurchaseStore] and then clears the purchase cache. */
    private fun clearCache() {
        if (CrashHandler.isDisabled(this)) {
            return
        }
        try {
            PurchaseStore.logPurchases(FragmentProvider.purchaseCache(), FragmentProvider.detailsCache())
            // Clearing runs only after logPurchases returns, so if the hand-off throws, the cache
            // keeps its entries.
            FragmentProvider.purchaseCache().clear()
        } catch (t: Throwable) {
            CrashHandler.handleThrowable(t, this)
        }
    }

    /** Callback passed to [FragmentProvider.runImmediately]. */
    private fun logPurchasesImmediately() {
        if (CrashHandler.isDisabled(PurchaseLogger::class.java)) {
            return
        }
        try {
            clearCache()
        } catch (t: Throwable) {
            CrashHandler.handleThrowable(t, PurchaseLogger::class.java)
        }
    }

    /** Callback passed to [FragmentProvider.runDeferred]. */
    private fun logPurchasesDeferred() {
        if (CrashHandler.isDisabled(PurchaseLogger::class.java)) {
            return
        }
        try {
            clearCache()
        } catch (t: Throwable) {
            CrashHandler.handleThrowable(t, PurchaseLogger::class.java)
        }
    }
}
