/*
 * Holds one account-screen banner: optional headline, description and link, its type, and optional
 * reappearance and dismiss counters.
 */
package app.membership2

data class BannerEntry(
    private val typename: String,
    val headline: String?,
    val description: String?,
    val subscriptionLink: LinkEntry?,
    val bannerType: BannerType,
    val daysUntilReappear: Int?,
    val dismissNumber: Int?
) : MyAccountWidget
