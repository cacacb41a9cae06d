/*
 * Shows an account row with a label and an optional icon, and a tap forwards the row's
 * AccountEntry to the presenter. Callers set entry, iconName and label after construction, and
 * bind copies the label and icon into the views.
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

class FolderWidgetViewModel(
    override val id: String,
    private val accountPresenter: AccountPresenter,
) : BindableItem<TextImageViewBinding>(), WidgetViewModel {

    override fun getLayout(): Int = R.layout.item_widget_text_image

    var entry: AccountEntry? = null
    var iconName: String? = null
    var label: String? = null


    override fun bind(viewHolder: TextImageViewBinding, position: Int) {
        viewHolder.textView.text = label
        // The listener reads entry when the tap happens, not at bind time. While entry is null, a
        // tap does nothing.
        viewHolder.containerLayout.setOnClickListener {
            entry?.let { accountPresenter.onEntryClicked(it) }
        }

        // A zero identifier is rethrown into the catch, so a missing or unresolvable icon hides
        // the image. It is also made visible again on success, because a recycled row may have
        // been hidden before.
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
