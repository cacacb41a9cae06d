/*
 * Shows a single text row with a greeting built from a string resource that takes the name set by
 * the caller before bind.
 */
package com.priritra.landevia.domain.models.account

import android.view.View
import com.priritra.landevia.R
import com.priritra.landevia.domain.models.WidgetViewModel
import com.xwray.groupie.viewbinding.BindableItem
import app.ui.binding.SingleTextBinding

class GreetingWidgetViewModel(
    override val id: String
) : BindableItem<SingleTextBinding>(), WidgetViewModel {

    override fun getLayout(): Int = R.layout.item_widget_text

    var name: String? = null

    override fun bind(viewHolder: SingleTextBinding, position: Int) {
        // The name is given as the format argument to the string resource, so the wording comes
        // from the resource.
        val greeting = viewHolder.root.context.getString(R.string.account_widget_greeting, name)
        viewHolder.textView.text = greeting
    }

    override fun initializeViewBinding(view: View): SingleTextBinding {
        return SingleTextBinding.bind(view)
    }
}
