package myaccount

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** Icons of the account tab's widgets. */
object Drawables {
    @DrawableRes val paybackLogo: Int = R.drawable.ic_payback_logo
    @DrawableRes val iconArrow: Int = R.drawable.ic_menu_arrow
    @DrawableRes val iconAccount: Int = R.drawable.ic_menu_account
    @DrawableRes val iconOrders: Int = R.drawable.ic_menu_orders
    @DrawableRes val iconPayback: Int = R.drawable.ic_menu_payback
    @DrawableRes val iconPlace: Int = R.drawable.ic_place
}

/** Texts of the account tab's widgets. */
object Strings {
    @StringRes val stateExpanded: Int = R.string.state_expanded
    @StringRes val stateCollapsed: Int = R.string.state_collapsed
}

/** Texts of the account overview's newsletter and birthday banners. */
object MyaccountStrings {
    @StringRes val subscriptionTitle: Int = R.string.account_banner_subscription_title
    @StringRes val subscriptionText: Int = R.string.account_banner_subscription_text
    @StringRes val subscriptionLinkText: Int = R.string.account_banner_subscription_link
    @StringRes val galtaTixTitle: Int = R.string.account_banner_birthday_title
    @StringRes val galtaTixLinkText: Int = R.string.account_banner_birthday_link
}

/** Icons of the account overview's banners. */
object MyaccountIcons {
    @DrawableRes val close: Int = R.drawable.ic_close_black_24dp
}

/** Colours of the account overview's banners. */
object ResultFailure {
    @ColorRes val bannerBackground: Int = R.color.floating_banner_background
}
