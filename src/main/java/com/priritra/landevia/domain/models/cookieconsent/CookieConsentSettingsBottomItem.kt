/*
 * Renders one action button at the bottom of the cookie settings list, showing the given text and
 * invoking the given callback with the clicked view.
 */
package com.priritra.landevia.domain.models.cookieconsent

import android.view.View
import app.ui.binding.ButtonImageTextBinding
import com.xwray.groupie.viewbinding.BindableItem

class CookieConsentSettingsBottomItem(
    private val acceptSelectedListener: (View) -> Unit,
    private val acceptSelectedText: String?) : BindableItem<ButtonImageTextBinding>() {

    override fun bind(viewHolder: ButtonImageTextBinding, position: Int) {
        // The (View) -> Unit function is passed where a View.OnClickListener is expected and is
        // used as that listener.
        viewHolder.actionButton.setOnClickListener(acceptSelectedListener)
        viewHolder.actionButton.text = acceptSelectedText
    }

    override fun initializeViewBinding(view: View): ButtonImageTextBinding {
        return ButtonImageTextBinding.bind(view)
    }

    override fun getLayout() = R.layout.button_image_text
}
