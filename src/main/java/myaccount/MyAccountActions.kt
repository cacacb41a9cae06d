/*
 * Declares the callbacks a My Account screen hands to its UI: item clicks, close and retry, link
 * and point tracking, URL opening, and banner dismiss or restore by BannerType.
 */
package myaccount

import app.membership2.BannerType
import app.membership2.LinkCollectionEntry
import app.membership2.LoginEntry

interface MyAccountActions {
    fun openUrlIfPresent(url: String?)
    fun onViewAll()
    fun onLinkCollectionClick(linkCollection: LinkCollectionEntry)
    fun onNewsletterClick()
    fun onSignUpClick()
    fun onContactClick()
    fun onLoginEntryClick(loginEntry: LoginEntry)

    fun onCloseClick()
    fun onRetry()

    fun trackLink(label: String, url: String)
    fun trackPoint(point: String)
    fun openUrl(url: String)
    fun openLabeledUrl(label: String, url: String)
    fun dismissBanner(bannerType: BannerType)
    fun restoreBanner(bannerType: BannerType)
}
