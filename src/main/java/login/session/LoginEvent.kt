/*
 * Defines the events fed to the login state machine as a sealed hierarchy of Event. Most events
 * are singleton data objects, so transition lookups by (state, event) match them directly.
 * LoginError carries a cause and an attempt number but equals any other LoginError. RetryLogin
 * compares by its retries count.
 */
package login.session

import core.Event

sealed class LoginEvent: Event {
    data object CredentialsNotAvailable : LoginEvent()
    data object CredentialsAvailable : LoginEvent()
    data object UpdateSession : LoginEvent()
    data object LoginSuccess : LoginEvent()
    data object FinishVerifyingSession : LoginEvent()

    // All LoginError instances are equal, so any of them matches a transition key
    class LoginError(val error: Throwable = Throwable(), val attempt: Int = 0) : LoginEvent() {
        override fun equals(other: Any?): Boolean = other is LoginError

        /**
         * Returns one hash for every instance, which agrees with equals, so hashed transition maps
         * find any LoginError key.
         */
        override fun hashCode(): Int = LoginError::class.java.hashCode()

        override fun toString(): String = "LoginError(error=$error, attempt=$attempt)"
    }

    class RetryLogin protected constructor() : LoginEvent() {
        var retries: Int = 0
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RetryLogin) return false
            return retries == other.retries
        }

        override fun hashCode(): Int = retries.hashCode()

        override fun toString(): String = "RetryLogin(retries=$retries)"
    }
}
