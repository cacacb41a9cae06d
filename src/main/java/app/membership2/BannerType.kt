/*
 * Lists the banner kinds a BannerEntry can carry, including an Unknown value.
 */
package app.membership2

enum class BannerType {
    GaltaTix,
    Subscription,
    Unknown
}
