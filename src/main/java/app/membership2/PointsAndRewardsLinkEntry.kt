/*
 * Holds a points-and-rewards link as an account widget; only typename is non-null.
 */
package app.membership2

data class PointsAndRewardsLinkEntry(
	val typename: String,
	val label: String?,
	val url: String?,
	val header: String?
) : MyAccountWidget
