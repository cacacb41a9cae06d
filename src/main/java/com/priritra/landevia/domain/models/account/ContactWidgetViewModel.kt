/*
 * Shows an account row with a text label and an optional drawable icon, and a tap on the row
 * starts login through the presenter. Callers set label and iconName after construction, and bind
 * reads them each time it runs, so later changes appear only on the next bind.
 */
package com.priritra.landevia.domain.models.account

import android.view.View
import androidx.core.view.isVisible
import com.priritra.landevia.R
import com.priritra.landevia.core.remote.config.AccountEntry
import com.priritra.landevia.domain.models.WidgetViewModel
import com.xwray.groupie.viewbinding.BindableItem
import app.ui.binding.TextImageViewBinding
import presentation.account.AccountPresenter

class ContactWidgetViewModel(
    override val id: String,
    private val accountPresenter: AccountPresenter,
) : BindableItem<TextImageViewBinding>(), WidgetViewModel {

    override fun getLayout(): Int = R.layout.item_widget_text_image

    var entry: AccountEntry? = null
    var iconName: String? = null
    var label: String? = null

    override fun bind(viewHolder: TextImageViewBinding, position: Int) {
        viewHolder.textView.text = label
        viewHolder.containerLayout.setOnClickListener { accountPresenter.onLoginClicked() }

        // getIdentifier returns 0 for an unknown name, and the throw sends that case into the
        // catch. A missing icon, or any failed lookup, therefore hides the image and leaves no
        // stale icon from a recycled row.
        try {
            val icon = viewHolder.root.context.resources.getIdentifier(iconName, "drawable", viewHolder.root.context.packageName)
            icon.takeIf { it != 0 }?.let {
                viewHolder.imageView.isVisible = true
                viewHolder.imageView.setImageResource(it)
            } ?: throw IllegalStateException("icon not found")
        } catch (e: Throwable) {
            viewHolder.imageView.isVisible = false
        }
    }

    override fun initializeViewBinding(view: View): TextImageViewBinding {
        return TextImageViewBinding.bind(view)
    }
}
