package app.membership2

/** The contact details of the account configuration. */
data class ContactConfig(val contact: ContactEntry)
