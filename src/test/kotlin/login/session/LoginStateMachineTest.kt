package login.session

import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test

/** The re-login of a known user: a login that keeps failing ends in the error state. */
class LoginStateMachineTest {

    @Test
    fun aLoginThatKeepsFailingEndsInTheErrorState() {
        val machine = LoginStateMachine()
        var state = machine.sendEvent(LoginEvent.CredentialsAvailable)
        val states = mutableListOf(state)
        // As the session manager does: each failed login reports the retry count it ran with, plus one.
        while (state != LoginState.LoginErrorState && states.size < 20) {
            state = machine.sendEvent(LoginEvent.LoginError(IOException(), ((state as? LoginState.LoginRetryState)?.retries ?: 0) + 1))
            states += state
        }

        assertEquals(LoginState.LoginErrorState, state)
        assertEquals(listOf(1, 2, 3, 4, 5, 0), states.mapNotNull { (it as? LoginState.LoginRetryState)?.retries })
    }
}
