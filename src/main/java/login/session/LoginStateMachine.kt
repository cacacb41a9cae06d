/*
 * Wraps a generic StateMachine built from a (state, event) transition map and publishes each
 * resulting state through a StateFlow. sendEvent is the entry point: LoginError goes through retry
 * checks, RetryLogin maps straight to a retry state, and other events go to handleEvent. Some
 * paths return a state without calling the machine, so the flow value and the machine's current
 * state can differ until updateState sets both. updateTransitions swaps in a machine built from a
 * new map.
 */
package login.session

import app.core.StateMachine
import com.priritra.landevia.core.exception.UnauthorizedException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.ErrorLogger

class LoginStateMachine {
    private var transitions: Map<Pair<LoginState, LoginEvent>, LoginState> = LoginTransitions.transitions

    private val state: MutableStateFlow<LoginState> =
        MutableStateFlow(LoginState.VerifySessionState)

    private lateinit var sessionStateMachine: StateMachine<LoginState, LoginEvent>

    init {
        buildStateMachine()
    }

    fun stateFlow(): StateFlow<LoginState> = state

    val loginState: StateFlow<LoginState>
        get() = state

    private fun handleLoginError(event: LoginEvent.LoginError): LoginState {
        val currentState = sessionStateMachine.getCurrentState()
        // Only attempts 1 to 5 count as retries; 0, which is the default, and anything above 5 use
        // the transition table.
        val retry = event.attempt in 1..5

        // Use the regular transition from LoginRetryState(0), with an attempt out of range or on an unauthorized error
        return if ((currentState == LoginState.LoginRetryState(0) || !retry) || event.error is UnauthorizedException) {
            // For example, with the default table, attempt 0 from LoginKnownUserState yields
            // LoginRetryState(0), and a second error from there yields LoginErrorState.
            sessionStateMachine.handleEvent(event)
        } else {
            // Attempts 1 through 5 before the machine's retry state; sessionStateMachine is not
            // called on this path.
            LoginState.LoginRetryState(event.attempt)
        }
    }
    
    fun sendEvent(event: LoginEvent): LoginState {
        if (this::sessionStateMachine.isInitialized) {
            ErrorLogger.log("The current state is ${sessionStateMachine.getCurrentState()}")
            val nextState = if (event is LoginEvent.LoginError) {
                handleLoginError(event)
            } else if (event is LoginEvent.RetryLogin) {
                LoginState.LoginRetryState(event.retries)
            } else {
                sessionStateMachine.handleEvent(event)
            }
            
            state.value = nextState
            ErrorLogger.log("The triggered Event is $event and it leads to the State $nextState")
            return nextState
        }
        return LoginState.VerifySessionState
    }
    
    fun updateState(state: LoginState) {
        // Sets both the machine and the flow, so later handleEvent calls start from this state.
        sessionStateMachine.setCurrentState(state)
        this.state.value = state
    }

    private fun buildStateMachine() {
        sessionStateMachine = StateMachine(transitions)
    }

    fun setState(newTransitions: Map<Pair<LoginState, LoginEvent>, LoginState>) = updateTransitions(newTransitions)

    fun updateTransitions(newTransitions: Map<Pair<LoginState, LoginEvent>, LoginState>) {
        this.transitions = newTransitions
        buildStateMachine()
    }
}
