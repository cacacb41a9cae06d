/*
 * Wraps a coroutine Continuation as an Android OutcomeReceiver.
 */
package app.outcome

import android.os.OutcomeReceiver
import kotlin.coroutines.Continuation

fun <R, E : Throwable> Continuation<R>.toOutcomeReceiver(): OutcomeReceiver<R, E> =
        ContinuationOutcomeReceiver<R, E>(this)
