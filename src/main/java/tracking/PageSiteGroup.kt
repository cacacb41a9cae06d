/*
 * Site areas for tracking. Each constant's pageSiteGroupName repeats its identifier exactly, so
 * renaming a constant must keep the stored string unchanged, or any reported value will change.
 */
package tracking

enum class PageSiteGroup(val pageSiteGroupName: String) {
    Home("Home"),
    WorldHomePage("WorldHomePage"),
    SearchAndCategory("SearchAndCategory"),
    Category("Category"),
    Search("Search"),
    SearchResult("SearchResult"),
    SearchNoResult("SearchNoResult"),
    Login("Login"),
    CheckoutPage("CheckoutPage"),
    AccountRegister("AccountRegister"),
    AccountSettings("AccountSettings"),
    Service("Service"),
    AccountOverview("AccountOverview"),
    Legal("Legal"),
    WishlistPage("WishlistPage"),
    Basket("Basket"),
    Product("Product")
}
