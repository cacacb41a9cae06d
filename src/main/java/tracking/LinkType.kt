/*
 * Link kinds, each carrying a snake_case eventName; every name except not_defined ends in _link.
 */
package tracking

enum class LinkType(val eventName: String) {
    NOT_DEFINED(eventName = "not_defined"),
    TERMS_AND_CONDITIONS(eventName = "terms_and_condition_link"),
    PRIVACY_POLICY(eventName = "privacy_policy_link"),
    MEMBERSHIP_INFO(eventName = "membership_info_link")
}
