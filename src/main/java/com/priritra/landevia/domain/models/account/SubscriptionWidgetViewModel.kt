/*
 * Hosts ShowSubscriptionWidget in the Compose view of a Groupie row, passing it the subscription
 * link and the close and link-click callbacks given to the constructor.
 */
package com.priritra.landevia.domain.models.account

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.priritra.landevia.R
import com.priritra.landevia.domain.models.WidgetViewModel
import com.xwray.groupie.viewbinding.BindableItem
import core.ui.theme.AppTheme
import feature.myaccount.widgets.ShowSubscriptionWidget
import app.ui.binding.SingleComposeBinding

class SubscriptionWidgetViewModel(
        override val id: String,
        private val subscribeLink: String,
        private val onClose: () -> Unit,
        private val onSubscribeLinkClick: (url: String) -> Unit
): BindableItem<SingleComposeBinding>(), WidgetViewModel {
    override fun getLayout(): Int = R.layout.view_subscription_widget

    override fun bind(viewHolder: SingleComposeBinding, position: Int) {
        viewHolder.composeView.apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed rather
            // than when the view detaches, so it stays alive while the row is detached during
            // scrolling.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    ShowSubscriptionWidget(subscribeLink, onClose, onSubscribeLinkClick)
                }
            }
        }
    }

    override fun initializeViewBinding(view: View): SingleComposeBinding {
        return SingleComposeBinding.bind(view)
    }
}
