package app.outcome

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Makes the given continuation become an [OutcomeReceiver].
 *
 * The receiver resumes the given [continuation] with a [Result.success] when it receives a
 * successful outcome via [OutcomeReceiver.onResult], and resumes it with a [Result.failure]
 *  when it receives an error via [OutcomeReceiver.onError].
 */
internal class ContinuationOutcomeReceiver<R, E : Throwable>(
    private val continuation: Continuation<R>
) : OutcomeReceiver<R, E>, AtomicBoolean(
    false
) {

    /**
     * Only the first call to onResult or onError resumes the continuation. A Continuation may be
     * resumed only once, so any later outcome of either kind is dropped.
     */
    override fun onResult(result: R) {
        // If the receiver is not in its initial state,
        // we know an outcome has already been received.
        if (compareAndSet(false, true)) {
            continuation.resume(result)
        }
    }

    override fun onError(error: E) {
        // If the receiver is not in its initial state,
        // we know an outcome has already been received.
        if (compareAndSet(false, true)) {
            continuation.resumeWithException(error)
        }
    }

    override fun toString(): String {
        // Reports the flag as outcomeReceived, which is true once either callback has resumed the
        // continuation.
        return "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
    }
}
