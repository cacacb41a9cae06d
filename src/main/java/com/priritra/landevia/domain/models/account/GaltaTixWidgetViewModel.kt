/*
 * Puts the GaltaTix Compose widget inside a list item. It forwards the birthday link and two
 * callbacks from the constructor. Nothing here changes state, so each bind builds the same
 * content.
 */
package com.priritra.landevia.domain.models.account

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.priritra.landevia.R
import com.priritra.landevia.domain.models.WidgetViewModel
import com.xwray.groupie.viewbinding.BindableItem
import core.ui.theme.AppTheme
import feature.myaccount.widgets.ShowGaltaTixWidget
import app.ui.binding.SingleComposeBinding

class GaltaTixWidgetViewModel(
    override val id: String,
    private val addBirthdayLink: String,
    private val onClose: () -> Unit,
    private val onAddBirthdayLinkClick: (String) -> Unit,
) : BindableItem<SingleComposeBinding>(), WidgetViewModel {

    override fun getLayout(): Int = R.layout.item_widget_simple

    override fun bind(viewHolder: SingleComposeBinding, position: Int) {
        viewHolder.composeView.apply {
            // The composition stays alive across RecyclerView detach and is disposed only when the
            // lifecycle is destroyed. A reattached row keeps its state.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    ShowGaltaTixWidget(addBirthdayLink, onClose, onAddBirthdayLinkClick)
                }
            }
        }
    }

    override fun initializeViewBinding(view: View): SingleComposeBinding {
        return SingleComposeBinding.bind(view)
    }
}
