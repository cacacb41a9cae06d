/*
 * Carries an optional button label, info text and info link, each null by default, with typename
 * defaulting to "Membership".
 */
package com.landevia.data.myaccount.model

data class MembershipDataModel(
    override val typename: String = "Membership",
    val buttonLabel: String? = null,
    val infoText: String? = null,
    val infoLink: LinkDataModel? = null,
) : MyAccountWidgetDataModel
