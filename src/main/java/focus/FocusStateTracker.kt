/*
 * Tracks focus states per p_2 key, a dirty flag and queued callbacks. States are written through
 * uncommittedFocusState, which throws on null. applyPending and clearFocusStates both empty the
 * map, reset the flag and empty the queue. Only applyPending runs the callbacks, and only
 * clearFocusStates first calls B2 on each key.
 */
package focus

import androidx.collection.mutableScatterMapOf
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.focus.p_2

class FocusStateTracker {
    var dirty = false
        private set
    private val focusStates = mutableScatterMapOf<p_2, FocusState>()
    val pendingCallbacks = mutableVectorOf<() -> Unit>()

    fun markDirty() {
        dirty = true
    }

    // Drops the tracked states and runs every pending callback once.
    fun applyPending() {
        focusStates.clear()
        dirty = false
        // Callbacks run after the reset, so each one sees an empty map and a clear flag.
        pendingCallbacks.forEach { callback ->
            callback()
        }
        pendingCallbacks.clear()
    }

    // Commits the state of every tracked node before forgetting them.
    fun clearFocusStates() {
        focusStates.forEachKey { node ->
            node.B2()
        }
        focusStates.clear()
        dirty = false
        pendingCallbacks.clear()
    }

    var p_2.uncommittedFocusState: FocusState?
        get() = focusStates[this]
        set(value) {
            if (value == null) {
                throw IllegalStateException("requires a non-null focus state")
            }
            focusStates[this] = value
        }
}
