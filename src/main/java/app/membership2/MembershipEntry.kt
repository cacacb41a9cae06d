/*
 * Membership widget data: a type name with optional button label, info text and info link.
 */
package app.membership2

data class MembershipEntry(val typename: String,
                           val buttonLabel: String?,
                           val infoText: String?,
                           val infoLink: LinkEntry?
) : MyAccountWidget
