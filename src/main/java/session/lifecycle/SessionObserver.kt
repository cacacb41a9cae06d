/*
 * Ties a Session to lifecycle start and stop. Each callback posts a task to the handler from
 * ConcurrentHandlerHolder, and that task starts or stops the session. Any non-null Throwable
 * passed to the session's completion callback is reported to ErrorReporter as an ErrorEvent.
 */
package session.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics2.ErrorEvent
import app.handler.ConcurrentHandlerHolder
import reporting.ErrorReporter
import session.Session

open class SessionObserver(
    private val session: Session,
    private val concurrentHandlerHolder: ConcurrentHandlerHolder
) : DefaultLifecycleObserver {

    private fun startSession() {
        return session.start {
            logStartFailure(it)
        }
    }

    private fun logStartFailure(error: Throwable?) {
        // A null argument reports nothing.
        error?.let { ErrorReporter.instance.report(ErrorEvent(it)) }
    }

    private fun stopSession() {
        return session.stop {
            logStopFailure(it)
        }
    }

    private fun logStopFailure(error: Throwable?) {
        error?.let { ErrorReporter.instance.report(ErrorEvent(it)) }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The lifecycle callback returns at once, and the session starts later, when the handler
        // runs the posted task.
        concurrentHandlerHolder.handler().post {
            startSession()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        concurrentHandlerHolder.handler().post {
            stopSession()
        }
    }
}
