/*
 * Holds shared string constants: an id and a name for each app tab, an error marker, a
 * registration newsletter key and notification payload keys. Ids and names are separate values, so
 * the account tab's id is myAccount_tab while its name is profile.
 */
package com.priritra.landevia.core.config

class CoreConstants {

    companion object {
        const val ShopTabId = "category_tab"
        const val BasketTabId = "cart_tab"
        const val WishlistTabId = "wishlist_tab"
        const val MyAccountTabId = "myAccount_tab"
        const val ShopTabName = "shop"
        const val BasketTabName = "basket"
        const val WishlistTabName = "wishlist"
        const val MyAccountTabName = "profile"
        const val HomeTabName = "home"
        const val HomeTabId = "home_tab"

        const val ErrorThrown = "ERROR"

        const val RegistrationNewsletterAccepted =
            "com.priritra.landevia.core.config.CoreConstants.REGISTRATION_NEWSLETTER_ACCEPTED"

        const val NotificationPayloadKey = "payload"
        const val NotificationPayloadEmsDataKey = "ems"
    }
}
