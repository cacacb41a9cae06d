/*
 * Binds one cookie consent category to a switch row. The row shows the title and an HTML-formatted
 * description, plus either a switch or, for mandatory categories, a fixed "active" label. Flipping
 * the switch writes straight into isCookieSet, so the user's choices live on these objects until
 * they are mapped back to data.
 */
package com.priritra.landevia.domain.models.cookieconsent

import android.view.View
import app.ui.binding.SwitchRowBinding
import app.util.HtmlFormatter
import com.xwray.groupie.viewbinding.BindableItem

class CookieConsentSettingViewModel(val id: String?,
                                    val title: String?,
                                    val description: String?,
                                    var isCookieSet: Boolean,
                                    val isMandatory: Boolean,
                                    val isTracking: Boolean,
                                    val isMarketing: Boolean) : BindableItem<SwitchRowBinding>() {

    override fun bind(viewHolder: SwitchRowBinding, position: Int) {
        viewHolder.statusView.text = title

        if (description != null) {
            viewHolder.subtitleView.text = HtmlFormatter.parseHtml(description)
        }

        if (isMandatory) {
            viewHolder.switchView.visibility = View.GONE
            // The label shows isActiveText, which the caller must set before binding, because the
            // constructor leaves it null.
            viewHolder.titleView.text = isActiveText
            viewHolder.titleView.visibility = View.VISIBLE
        } else {
            viewHolder.switchView.visibility = View.VISIBLE
            viewHolder.titleView.visibility = View.GONE
        }

        // Removing the listener first stops the programmatic isChecked change on a recycled row
        // from firing the previous item's listener and overwriting that item's isCookieSet.
        viewHolder.switchView.setOnCheckedChangeListener(null)
        viewHolder.switchView.isChecked = isCookieSet

        viewHolder.switchView.setOnCheckedChangeListener { _, isChecked ->
            isCookieSet = isChecked
        }
    }

    override fun initializeViewBinding(view: View): SwitchRowBinding {
        return SwitchRowBinding.bind(view)
    }

    override fun getLayout() = R.layout.switch_row

    /**
     * Set by the caller after construction; the mapper never fills it.
     */
    var isActiveText: String? = null
}
