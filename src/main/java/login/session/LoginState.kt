/*
 * Lists the login states as a sealed hierarchy. LoginRetryState is a data class, so
 * LoginRetryState(0) created anywhere equals a transition key built with 0.
 */
package login.session

import core.State

sealed class LoginState : State {
    data object VerifySessionState : LoginState()
    data object LoginKnownUserState : LoginState()
    data object LoginSuccessState : LoginState()
    data object LoginErrorState : LoginState()
    data object SessionVerifiedState : LoginState()
    data object SessionRefreshState : LoginState()
    data class LoginRetryState(val retries: Int) : LoginState()
}
