/*
 * Immutable holder of optional labels and a forgot-password link, each null by default, with
 * typename defaulting to "Login" for MyAccountWidgetDataModel.
 */
package com.landevia.data.myaccount.model

data class LoginDataModel(
    override val typename: String = "Login",
    val emailLabel: String? = null,
    val passwordLabel: String? = null,
    val buttonLabel: String? = null,
    val sslHintLabel: String? = null,
    val forgotPasswordLink: LinkDataModel? = null,
) : MyAccountWidgetDataModel
