/*
 * Fixes the five root tabs, each pairing a root fragment class with its icon, title and three
 * string identifiers. Order of declaration gives each constant's ordinal.
 */
package app.navigation4

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.R
import account.AccountFragment
import app.cart.webview.CartWebViewFragment
import app.category.tree.CategoryTreeFragment
import app.home.PersonalizedAppHomeFragment
import myaccount.MyAccountFragment
import app.wishlist.WishlistFragment

/**
 * Represents the root tabs of the application.
 *
 * Each entry defines:
 * - the logical group used for navigation stacks
 * - the root Fragment implementation shown in that tab
 * - a tab name
 * - UI resources for icon and title
 */
enum class MainTab(
    val group: String,
    val fragmentClass: Class<out Fragment>,
    val alternativeFragmentClass: Class<out Fragment>?,
    val tabName: String,
    @param:DrawableRes val iconRes: Int,
    @param:StringRes val titleRes: Int,
    val tabId: String,
) {
    /**
     * The Home group uses the personalized home fragment, and all three strings say home.
     */
    NEWS(
        group = "Home",
        fragmentClass = PersonalizedAppHomeFragment::class.java,
        alternativeFragmentClass = null,
        tabName = "home",
        iconRes = R.drawable.tab_ic_home,
        titleRes = R.string.home_global_tab_home,
        tabId = "home_tab"
    ),
    /**
     * Although the constant is named SEARCH, its group is "Category", its name "shop" and its root
     * the category tree.
     */
    SEARCH(
        group = "Category",
        fragmentClass = CategoryTreeFragment::class.java,
        alternativeFragmentClass = null,
        tabName = "shop",
        iconRes = R.drawable.tab_ic_category,
        titleRes = R.string.home_global_tab_category,
        tabId = "category_tab"
    ),
    WISHLIST(
        group = "Wishlist",
        fragmentClass = WishlistFragment::class.java,
        alternativeFragmentClass = null,
        tabName = "wishlist",
        iconRes = R.drawable.tab_ic_wishlist,
        titleRes = R.string.home_global_tab_wishlist,
        tabId = "wishlist_tab"
    ),
    /**
     * The three identifiers differ in form: group "Cart", tabName "basket", tabId "cart_tab". A
     * lookup by string must therefore compare against the matching field.
     */
    CART(
        group = "Cart",
        fragmentClass = CartWebViewFragment::class.java,
        alternativeFragmentClass = null,
        tabName = "basket",
        iconRes = R.drawable.tab_ic_cart,
        titleRes = R.string.home_global_tab_shopping_cart,
        tabId = "cart_tab"
    ),
    /**
     * The only tab with a non-null alternativeFragmentClass; code reading that field must handle
     * null for the other four.
     */
    ACCOUNT(
        group = "Account",
        fragmentClass = AccountFragment::class.java,
        alternativeFragmentClass = MyAccountFragment::class.java,
        tabName = "profile",
        iconRes = R.drawable.tab_ic_account,
        titleRes = R.string.home_global_tab_account,
        tabId = "myAccount_tab"
    )
}
