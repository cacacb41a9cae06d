/*
 * Shows the account barcode widget as a Groupie list item whose layout holds a single ComposeView.
 * The model must be set before bind; while it is null nothing is drawn, and link clicks go through
 * navigationManager.
 */
package com.priritra.landevia.domain.models.account

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.barcode.ui.MyAccountAndBarcodeViewUiModel
import app.navigation4.NavigationManager
import app.ui.binding.SingleComposeBinding
import com.priritra.landevia.R
import com.priritra.landevia.domain.models.WidgetViewModel
import com.xwray.groupie.viewbinding.BindableItem
import core.ui.theme.AppTheme

class BarcodeWidgetViewModel(override val id: String) : BindableItem<SingleComposeBinding>(), WidgetViewModel {

    var navigationManager: NavigationManager? = null

    var  model: MyAccountAndBarcodeViewUiModel? = null
    override fun getLayout(): Int = R.layout.single_compose
    override fun initializeViewBinding(view: View): SingleComposeBinding {
        return SingleComposeBinding.bind(view)
    }

    override fun bind(viewHolder: SingleComposeBinding, position: Int) {
            viewHolder.composeView.apply {
                // Disposes the composition only when the view tree's lifecycle owner is destroyed,
                // not whenever the row detaches from the window during scrolling.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    AppTheme {
                        // Passes this item so a link click reads navigationManager when it
                        // happens.
                        BarcodeWithViewModel(this@BarcodeWidgetViewModel,model)
                    }
                }
            }
    }
}
