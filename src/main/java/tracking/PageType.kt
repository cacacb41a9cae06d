/*
 * Page kinds with their reported typeName. ACCOUNT yields "account" while
 * TERMS_AND_CONDITION_ACCOUNT yields "ACCOUNT", so case-insensitive matching on typeName would
 * confuse them.
 */
package tracking

enum class PageType(val typeName: String) {
    NOT_DEFINED(typeName = "not_defined"),
    ACCOUNT(typeName = "account"),
    ACCOUNT_OVERVIEW(typeName = "AccountOverview"),
    ACCOUNT_REGISTER(typeName = "AccountRegister"),
    ACCOUNT_PASSWORD_RESET(typeName = "AccountPasswordReset"),
    ALGOLIA("algolia"),
    CHECKOUT("Checkout"),
    TERMS_AND_CONDITION_ACCOUNT(typeName = "ACCOUNT"),
    TERMS_AND_CONDITION_CHECKOUT(typeName = "CHECKOUT")
}
