/*
 * Binds a home corporate entry made of an image, optional text and a link label. bind starts the
 * image call chain for corporate_image and keeps the result in imageViewTarget for unbind to
 * release. It wires both the image and the link label to linkClickListener. Nothing is opened
 * here; a click can only post an event on EventBus.
 */
package com.priritra.landevia.domain.models.home

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.landevia.mobileapp.R
import app.events.EventBus
import c.a.a.e_2
import c.a.a.s.j.i_2
import c.i.a.m.a_2
import c.i.a.m.b_2
import kotlinx.android.synthetic.main.viewholder_home_corporate_entry.*

data class CorporateWidgetViewModel(
    override val id: String
) : b_2(), WidgetViewModel {
    override val layout = R.layout.viewholder_home_corporate_entry

    var image : String? = null
    var title : String? = null
    var text : String? = null
    var corporateLink : LinksViewModel? = null

    var imageViewTarget : i_2<ImageView, Drawable>? = null
        set(value) {
            field = value
        }

    // A categoryId wins over a URL; for example, categoryId "3" with a URL set posts
    // CategoryWidgetClicked("3", text or ""). With neither, or with a null link, nothing is
    // posted.
    private fun linkClickListener(linksViewModel: LinksViewModel?) {
        linksViewModel?.let {
            val categoryId = linksViewModel.categoryId
            val url = linksViewModel.url

            if (categoryId != null) {
                EventBus.post(
                    CategoryWidgetClicked(categoryId, linksViewModel.text ?: "")
                )
            } else if (url != null) {
                EventBus.post(
                    ExternalLinkClicked(url)
                )
            }
        }
    }

    override fun bind(viewHolder: a_2, position: Int) {
        viewHolder.Z().context?.let {
            imageViewTarget = e_2.t(it).u(this.image).K0(viewHolder.corporate_image)
        }
        if(this.text.isNullOrBlank()) {
            viewHolder.corporate_text.visibility = View.GONE
        } else {
            viewHolder.corporate_text.visibility = View.VISIBLE
            viewHolder.corporate_text.text = this.text
        }

        // With no link, the label keeps whatever text it already had.
        this.corporateLink?.let {
            viewHolder.corporate_link_text.text = it.text
        }

        // Both listeners read corporateLink at click time, so a later change to the field takes
        // effect without rebinding.
        viewHolder.corporate_image.setOnClickListener { linkClickListener(corporateLink) }
        viewHolder.corporate_link_text.setOnClickListener { linkClickListener(corporateLink) }
    }

    override fun unbind(viewHolder: a_2) {
        super.unbind(viewHolder)
        imageViewTarget?.let {
            viewHolder.Z().context?.let { context ->
                e_2.t(context).p(imageViewTarget)
            }
            imageViewTarget = null
        }
    }
}
