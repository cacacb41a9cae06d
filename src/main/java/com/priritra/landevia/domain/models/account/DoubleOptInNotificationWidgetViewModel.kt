/*
 * Puts the double opt-in Compose widget inside a list item and passes the close callback down to
 * it. Each bind sets the content again on the reused ComposeView.
 */
package com.priritra.landevia.domain.models.account

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.priritra.landevia.R
import com.priritra.landevia.domain.models.WidgetViewModel
import com.xwray.groupie.viewbinding.BindableItem
import core.ui.theme.AppTheme
import app.ui.binding.SingleComposeBinding

class DoubleOptInNotificationWidgetViewModel(
    override val id: String,
    private val onClose: () -> Unit,
) : BindableItem<SingleComposeBinding>(), WidgetViewModel {

    override fun getLayout(): Int = R.layout.item_widget_simple

    override fun bind(viewHolder: SingleComposeBinding, position: Int) {
        viewHolder.composeView.apply {
            // Keeps the composition alive while the row is detached and recycled, and disposes it
            // only when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    DoubleOptInNotificationWithViewModel(onClose)
                }
            }
        }
    }

    override fun initializeViewBinding(view: View): SingleComposeBinding {
        return SingleComposeBinding.bind(view)
    }
}
