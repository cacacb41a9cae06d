/*
 * Account widget for registration; showMembershipInfo is its only non-null flag besides typename.
 */
package app.membership2

data class RegisterEntry(
	val typename: String,
	val buttonLabel: String?,
	val infoText: String?,
	val infoLink: LinkEntry?,
	val showMembershipInfo: Boolean,
) : MyAccountWidget
