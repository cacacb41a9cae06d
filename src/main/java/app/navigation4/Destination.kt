package app.navigation4

/**
 * Logical navigation destinations used across flows.
 *
 * This enum decouples navigation intent (e.g. Shop → SearchResult)
 * from concrete Fragment implementations.
 * The actual Fragment instance is resolved by a RouteResolver.
 */
enum class Destination {
    /**
     * Entries carry no data. The Fragment and arguments for each come from a RouteResolver.
     */
    Search,
    WebView,
    ProductOverview,
    CountrySwitch,
    TrackingConsent,
    TermsAndConditions,
    CheckoutLogin,
    Checkout,
    CheckoutSignUp,
    SearchResult,
    SearchResultFilter,
    NewsletterSubscriptionSuccessful,
    NewsletterSubscription,
    SaveUserBirthdaySuccessful,
    GaltaTixFragment,
    AccountSignUp,
    AccountWebView,
    AccountLogin,
    Setting,
    Contact,
    AccountLinkCollection,
    PasswortReset,
}
