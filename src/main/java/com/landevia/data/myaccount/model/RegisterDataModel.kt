/*
 * Holds the register widget's optional button label, info text and link, plus a membership flag
 * that defaults to false.
 */
package com.landevia.data.myaccount.model

data class RegisterDataModel(
    override val typename: String = "Register",
    val buttonLabel: String? = null,
    val infoText: String? = null,
    val infoLink: LinkDataModel? = null,
    val enabledMembership: Boolean = false,
) : MyAccountWidgetDataModel
