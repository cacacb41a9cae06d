/*
 * Renders the settings header row: the title text plus an icon whose tap runs the supplied close
 * listener.
 */
package com.priritra.landevia.domain.models.cookieconsent

import android.view.View
import app.ui.binding.ImageTextRowBinding
import com.xwray.groupie.viewbinding.BindableItem

class CookieConsentSettingsHeaderItem(
    private val closeClickListener: View.OnClickListener,
    val title: String?) : BindableItem<ImageTextRowBinding>() {

    override fun bind(viewHolder: ImageTextRowBinding, position: Int) {
        // Only the icon is clickable; the title text has no listener.
        viewHolder.iconView.setOnClickListener(closeClickListener)
        viewHolder.textView.text = title
    }

    override fun initializeViewBinding(view: View): ImageTextRowBinding {
        return ImageTextRowBinding.bind(view)
    }

    override fun getLayout() = R.layout.image_text_row
}
