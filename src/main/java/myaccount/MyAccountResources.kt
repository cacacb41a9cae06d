package myaccount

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
