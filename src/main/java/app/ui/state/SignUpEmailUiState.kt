package app.ui.state

/**
 * A data class representing the UI state of the sign-up screen.
 *
 * @property defaultEmail The default email address for the user.
 * @property isMembership Indicates whether the user already has a membership.
 * @property errorMessage The error message to display if there is a validation error.
 */
data class SignUpEmailUiState(
    val defaultEmail: String,
    val isMembership: Boolean,
    val errorMessage: String
)
