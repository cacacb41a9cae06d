package app.validation

/** Texts of the sign-up e-mail step and its terms. */
object ValidationStrings {
    val signUpEmailTitle = R.string.sign_up_email_title
    val headerImageDescription = R.string.sign_up_email_header_image_description
    val inputIconDescription = R.string.sign_up_email_input_icon_description
    val termsTitle = R.string.sign_up_terms_title
    val termsTitleMembership = R.string.sign_up_terms_title_membership
    val termsLink = R.string.sign_up_terms_link
    val privacyLink = R.string.sign_up_privacy_link
    val emailInvalid = R.string.al_email_error
}

/** Art of the sign-up e-mail step. */
object ValidationIcons {
    val headerImage = R.drawable.ic_registration
    val inputIcon = R.drawable.ic_mail
}

/** Colours of the sign-up e-mail step. */
object ValidationColors {
    val inputIconTint = R.color.sign_up_input_icon_tint
}

/** The validation resources, as the screens name them. */
object Resources {
    val ValidationStrings = app.validation.ValidationStrings
}
