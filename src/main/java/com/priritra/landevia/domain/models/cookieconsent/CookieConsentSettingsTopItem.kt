/*
 * Renders the top of the cookie settings list: an HTML-formatted overview text and an accept-all
 * button wired to the supplied listener.
 */
package com.priritra.landevia.domain.models.cookieconsent

import android.view.View
import app.ui.binding.ButtonTextBinding
import app.util.HtmlFormatter
import com.xwray.groupie.viewbinding.BindableItem

class CookieConsentSettingsTopItem(
    private val acceptAllListener: View.OnClickListener,
    private val overviewInfoText: String?,
    private val acceptAllText: String?) : BindableItem<ButtonTextBinding>() {

    override fun bind(viewHolder: ButtonTextBinding, position: Int) {
        viewHolder.actionButton.setOnClickListener(acceptAllListener)

        // The text is parsed as HTML only when present; when null, the view's text is left
        // untouched.
        if (overviewInfoText != null) {
            viewHolder.textView.text = HtmlFormatter.parseHtml(overviewInfoText)
        }

        viewHolder.actionButton.text = acceptAllText
    }

    override fun initializeViewBinding(view: View): ButtonTextBinding {
        return ButtonTextBinding.bind(view)
    }

    override fun getLayout() = R.layout.button_text
}
