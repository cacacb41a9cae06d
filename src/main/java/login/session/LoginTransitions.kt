/*
 * Holds two transition tables that map a (current state, event) pair to the next state;
 * LoginStateMachine starts with transitions. INITIAL_TRANSITIONS sends a LoginError from
 * LoginKnownUserState straight to LoginErrorState. In transitions, that error leads to
 * LoginRetryState(0), and only a further error reaches LoginErrorState. Because all LoginError
 * instances are equal, the Throwable given when building a key does not affect lookup.
 */
package login.session

object LoginTransitions {
    val INITIAL_TRANSITIONS: Map<Pair<LoginState, LoginEvent>, LoginState> = mapOf(
        (LoginState.VerifySessionState to LoginEvent.CredentialsNotAvailable) to LoginState.SessionRefreshState,
        (LoginState.VerifySessionState to LoginEvent.CredentialsAvailable) to LoginState.LoginKnownUserState,
        (LoginState.LoginKnownUserState to LoginEvent.UpdateSession) to LoginState.SessionRefreshState,
        (LoginState.LoginKnownUserState to LoginEvent.LoginSuccess) to LoginState.LoginSuccessState,
        (LoginState.LoginKnownUserState to LoginEvent.LoginError(Throwable())) to LoginState.LoginErrorState,
        (LoginState.SessionRefreshState to LoginEvent.FinishVerifyingSession) to LoginState.SessionVerifiedState,
    )

    val transitions: Map<Pair<LoginState, LoginEvent>, LoginState> = mapOf(
        (LoginState.VerifySessionState to LoginEvent.CredentialsNotAvailable) to LoginState.SessionRefreshState,
        (LoginState.VerifySessionState to LoginEvent.CredentialsAvailable) to LoginState.LoginKnownUserState,
        (LoginState.LoginKnownUserState to LoginEvent.LoginSuccess) to LoginState.LoginSuccessState,
        (LoginState.LoginKnownUserState to LoginEvent.LoginError()) to LoginState.LoginRetryState(0),
        (LoginState.LoginKnownUserState to LoginEvent.UpdateSession) to LoginState.SessionRefreshState,
        (LoginState.LoginRetryState(0) to LoginEvent.LoginError()) to LoginState.LoginErrorState,
        (LoginState.SessionRefreshState to LoginEvent.FinishVerifyingSession) to LoginState.SessionVerifiedState,
    )
}
