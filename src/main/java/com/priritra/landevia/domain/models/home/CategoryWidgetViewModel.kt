/*
 * Binds one home category tile to its view holder. bind injects navigationManager when the context
 * is a ControllerComponentDelegate, starts the image call chain for category_image and attaches a
 * click handler. That handler either posts CategoryWidgetClicked or opens a URL. The resulting
 * target is kept in imageViewTarget until unbind releases it.
 */
package com.priritra.landevia.domain.models.home

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.landevia.mobileapp.R
import com.priritra.landevia.core.di.ControllerComponentDelegate
import app.events.EventBus
import com.priritra.landevia.core.navigation.NavigationManager
import c.a.a.e_2
import c.a.a.s.j.i_2
import c.i.a.m.a_2
import c.i.a.m.b_2
import kotlinx.android.synthetic.main.viewholder_home_categories.*
import javax.inject.Inject

/**
 * Being a data class, equality and hashCode use only id, so models with the same id are equal
 * whatever their image, text or link.
 */
data class CategoryWidgetViewModel(
    override val id: String
) : b_2(), WidgetViewModel {
    override val layout = R.layout.viewholder_home_categories

    var image : String? = null
    var title : String? = null
    var text : String? = null
    var categoryLink : LinksViewModel? = null

    @Inject
    lateinit var navigationManager: NavigationManager

    var imageViewTarget : i_2<ImageView, Drawable>? = null
        set(value) {
            field = value
        }

    override fun bind(viewHolder: a_2, position: Int) {
        // Injects the navigation manager when hosted by a controller component
        if(viewHolder.Z().context is ControllerComponentDelegate) {
            (viewHolder.Z().context as ControllerComponentDelegate).controllerComponent.inject(this@CategoryWidgetViewModel)
        }

        viewHolder.Z().context?.let {
            imageViewTarget = e_2.t(it).u(this.image).K0(viewHolder.category_image)
        }

        // Blank text such as "  " counts as none, and category_name is written only in the else
        // branch.
        if(this.text.isNullOrBlank())
        {
            viewHolder.underlineView.visibility = View.GONE
        }
        else
        {
            viewHolder.category_name.text = this.text
            viewHolder.underlineView.visibility = View.VISIBLE
        }

        (viewHolder.categories as ConstraintLayout).setOnClickListener {
            val categoryId = this.categoryLink?.categoryId
            val categoryLink = this.categoryLink?.url
            val categoryTitle = this.text
            // The event needs both categoryId and text; for example, categoryId "7" with null text
            // falls through to the URL branch, and with no URL either nothing happens.
            if(categoryId != null && categoryTitle != null) {
                EventBus.post(
                    CategoryWidgetClicked(categoryId, categoryTitle)
                )
            }else if (categoryLink != null) {
                // This relies on the injection at the top of bind having assigned
                // navigationManager.
                navigationManager.openUrl(categoryLink)
            }
        }
    }

    override fun unbind(viewHolder: a_2) {
        super.unbind(viewHolder)
        // This is skipped when no target was stored, and clearing afterwards keeps a second unbind
        // from repeating the call.
        imageViewTarget?.let {
            viewHolder.Z().context?.let { context ->
                e_2.t(context).p(imageViewTarget)
            }
            imageViewTarget = null
        }
    }
}
