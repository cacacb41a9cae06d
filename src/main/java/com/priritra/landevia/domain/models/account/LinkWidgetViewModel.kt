/*
 * Shows an account row with a label and an optional icon, and a tap passes the label and url to
 * the presenter. Callers set the properties after construction, and bind applies label and icon.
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

class LinkWidgetViewModel(
    override val id: String,
    private val accountPresenter: AccountPresenter,
) : BindableItem<TextImageViewBinding>(), WidgetViewModel {

    override fun getLayout(): Int = R.layout.item_widget_text_image

    var entry: AccountEntry? = null
    var iconName: String? = null
    var label: String? = null
    var url: String? = null

    override fun bind(viewHolder: TextImageViewBinding, position: Int) {
        viewHolder.textView.text = label
        // label and url are read when the tap happens, so changes made after bind still reach the
        // presenter. Null values are passed on as they are.
        viewHolder.containerLayout.setOnClickListener { accountPresenter.onLinkClicked(label, url) }

        // A zero identifier is turned into an exception so that one catch handles both "not found"
        // and failed lookups, and either one hides the image.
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
