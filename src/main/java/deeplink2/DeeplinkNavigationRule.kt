/*
 * Describes how a deep link shows a fragment and names its back stack.
 */
package deeplink2

import androidx.fragment.app.Fragment

data class DeeplinkNavigationRule(
    val fragment: Fragment,
    val modal: Boolean = false,
    val replaceOtherFragmentsOfSameKind: Boolean = false,
    val backStackName: String? = null,
)
