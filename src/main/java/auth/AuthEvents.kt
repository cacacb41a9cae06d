package auth

import app.events.Event

/** Posted when the user signed in during a checkout, so that checkout goes on. */
class SignInEvent : Event()

/** Posted when the user signed up during a checkout; the checkout welcomes the new customer. */
class SignUpEvent(val email: String) : Event()

/** Posted when the user was authenticated otherwise (a guest login) during a checkout. */
class AuthEvent : Event()
