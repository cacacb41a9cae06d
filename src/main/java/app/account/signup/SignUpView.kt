package app.account.signup

/** AccountSignUpSlidePresenter's name for the paged registration's view. */
typealias SignUpView = app.registration.view.SignUpView

/** The short sign-up's presenter reads the checkout configuration under this name. */
val app.interactor.CheckoutConfigInteractor.checkoutConfiguration get() = getCheckoutConfiguration()
