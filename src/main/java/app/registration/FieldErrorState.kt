package app.registration

/**
 * A registration that the server refused: its field errors by SignUpField error key; the flag tells
 * that the account already exists (the paged registration reads it as isMembershipTermsAccepted).
 */
class FieldErrorState(val errorAccountAlreadyExists: Boolean?, val errors: Map<String, String>?) : Exception() {
    val isMembershipTermsAccepted: Boolean? get() = errorAccountAlreadyExists
}
