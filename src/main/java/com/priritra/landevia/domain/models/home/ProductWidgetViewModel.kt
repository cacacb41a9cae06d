/*
 * Binds one recommended product row: the image value goes through the e_2 chain into the
 * product_image view, description and price fill their texts, and the whole product layout gets a
 * click handler. bind first injects navigationManager through the context when it is a
 * ControllerComponentDelegate. The chain's result is kept in imageViewTarget so unbind can pass it
 * to e_2.t(context).p and then clear it.
 */
package com.priritra.landevia.domain.models.home

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.shared.ui.ViewIds
import c.a.a.e_2
import c.a.a.s.j.i_2
import c.i.a.m.a_2
import c.i.a.m.b_2

import com.landevia.mobileapp.R
import com.priritra.landevia.core.di.ControllerComponentDelegate
import app.events.EventBus
import com.priritra.landevia.core.navigation.NavigationManager2
import com.makeramen.roundedimageview.RoundedImageView

import javax.inject.Inject

data class ProductWidgetViewModel(override val id: String) : b_2(), WidgetViewModel {
    override fun getLayout(): Int {
        return R.layout.viewholder_home_reco_product
    }

    var image: String? = null
    var title: String? = null
    var description: String? = null
    var link: LinksViewModel? = null
    var price: String? = null
    var imageViewTarget: i_2<ImageView, Drawable>? = null

    override fun bind(viewHolder: a_2, position: Int) {
        val context = viewHolder.Z().context
        (context as? ControllerComponentDelegate)?.controllerComponent?.inject(this)

        // image
        context?.let {
            imageViewTarget = e_2.t(it)
                .u(image)
                .K0(viewHolder.b0(ViewIds.product_image) as RoundedImageView?)
        }

        // desc
        (viewHolder.b0(ViewIds.product_name) as TextView).text = description

        // price
        (viewHolder.b0(ViewIds.product_price) as TextView).text = price

        // cta
        val product = viewHolder.b0(ViewIds.product) as ConstraintLayout
        // With a categoryId, a click posts CategoryWidgetClicked, using empty text when link.text
        // is null. Only without a categoryId does a non-null url lead to navigateToUrl with the
        // title. With no link, the click does nothing.
        product.setOnClickListener {
            link?.let { link ->
                link.url.let { url ->
                    link.categoryId?.let { id ->
                        EventBus.post(CategoryWidgetClicked(id, text = link.text ?: ""))
                    } ?: let { url?.let { url -> navigationManager.navigateToUrl(url, title) } }

                }
            }
        }

    }

    override fun unbind(viewHolder: a_2) {
        super.unbind(viewHolder)

        imageViewTarget?.let {
            viewHolder.Z().context?.let { context ->
                e_2.t(context)
                    .p(it)
            }
            imageViewTarget = null
        }
    }

    /**
     * Filled only by the inject call in bind, which is skipped when the context is not a
     * ControllerComponentDelegate.
     */
    @Inject
    lateinit var navigationManager: NavigationManager2
}
