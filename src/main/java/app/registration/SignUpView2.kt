package app.registration

/** AccountSignUpPresenter's name for the short sign-up's view. */
typealias SignUpView2 = app.account.signup.contract.SignUpView

/** The paged registration reads the new account's terms flag under this name. */
val data.registration.model.SignUpData.isMembershipTermsAccepted: Boolean get() = membershipTermsAccepted
