/*
 * Membership widget; label and info text are optional, but infoLink must always be supplied.
 */
package com.landevia.data.myaccount.model

data class MyAccountMembershipWidgetDataModel(
    override val typename: String = "MyAccountMembershipWidget",
    val buttonLabel: String? = null,
    val infoText: String? = null,
    val infoLink: LinkDataModel
) : MyAccountWidgetDataModel
