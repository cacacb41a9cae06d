package app.core

/**
 * A finite state machine over a transition table: an event that has no entry for the current state
 * leaves the state as it is.
 */
class StateMachine<S, E>(
    private val transitions: Map<Pair<S, E>, S>,
    initialState: S = transitions.keys.first().first,
) {
    private var currentState: S = initialState

    fun getCurrentState(): S = currentState

    fun setCurrentState(state: S) {
        currentState = state
    }

    fun handleEvent(event: E): S {
        currentState = transitions[currentState to event] ?: currentState
        return currentState
    }
}
