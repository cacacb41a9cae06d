package sdk.emarsys

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import java.lang.ref.WeakReference

/**
 * A weak reference lets the activity be collected. Once it is cleared, getCurrentActivity throws.
 */
private var currentActivityRef = MutableStateFlow<WeakReference<Activity>?>(null)

// Suspends until an activity reference has been published.
suspend fun getCurrentActivity(): Activity = currentActivityRef.first { it != null }!!.get()!!
