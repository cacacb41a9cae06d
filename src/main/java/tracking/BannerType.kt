/*
 * Banner kinds, each paired with a fixed, readable bannerName string.
 */
package tracking

enum class BannerType(val bannerName: String) {
    BIRTHDATE_BANNER("birthday update"),
    INFO_BANNER("info"),
    NEWSLETTER_SUBSCRIPTION_BANNER("newsletter subscribe")
}
