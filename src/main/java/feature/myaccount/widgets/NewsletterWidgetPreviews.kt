/*
 * Holds composable lambdas for previewing the newsletter widget: one with the newsletter drawable,
 * one showing the default subscription state.
 */
package feature.myaccount.widgets

import Q.p0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import myaccount.R
import ui.state.SubscriptionState

internal object NewsletterWidgetPreviews {

    val widgetPreviewContent: @Composable (() -> Unit) =
        {
            p0_2(
                painter = painterResource(R.drawable.ic_newsletter),
                contentDescription = null
            )
        }

    /**
     * Empty lambdas fill all five callback parameters, so taps in the preview do nothing.
     */
    val widgetPreviewDefault: @Composable (() -> Unit) =
        {
            SubscriptionViewContent(
                getPreviewModel(),
                SubscriptionState.Default,
                {},
                {},
                {},
                {},
                {},
            )
        }
}
