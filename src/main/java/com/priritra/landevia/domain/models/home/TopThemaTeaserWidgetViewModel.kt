/*
 * Renders one home-screen teaser card from mutable fields that are set before binding. These
 * fields hold a key visual, up to two seal images, a content-box colour, headline, description and
 * legal text that share one text colour, up to two links, and an optional horizontal row of
 * product items. bind fills a possibly recycled view. unbind cancels its image loads and restores
 * the colours, seals and background, so the two must stay paired. Every click goes through
 * linkClickListener, which either posts a category event or navigates by URL through the
 * navigation manager that bind injects.
 */
package com.priritra.landevia.domain.models.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.landevia.mobileapp.R
import com.priritra.landevia.core.di.ControllerComponentDelegate
import app.events.EventBus
import com.priritra.landevia.core.navigation.NavigationManager2
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import javax.inject.Inject

/**
 * Only id is a constructor property, so the generated equals, hashCode and copy ignore every field
 * declared in the body.
 */
data class TopThemaTeaserWidgetViewModel constructor(override val id: String ) : Item(), WidgetViewModel {
    var keyVisualMobile: String? = null
    var imageLink: LinksViewModel? = null
    var headline: String? = null
    var description: String? = null
    var legalText: String? = null
    var seals: List<String> = listOf()
    var links: List<LinksViewModel> = listOf()
    var recommendations: List<ProductWidgetViewModel>? = null
    var contentBoxBackgroundColor: String? = null
    var contentBoxTextColor: String? = null
    /**
     * The Glide targets are kept so that unbind can cancel these exact requests on the recycled
     * views.
     */
    var imageViewTarget: ViewTarget<ImageView, Drawable>? = null
    var seal1View: ViewTarget<ImageView, Drawable>? = null
    var seal2View: ViewTarget<ImageView, Drawable>? = null

    /**
     * Filled inside bind only when the item view's context is a ControllerComponentDelegate, and
     * it must be filled before a URL link is clicked.
     */
    @Inject
    lateinit var navigationManager: NavigationManager2

    var title: String? = null

    /**
     * This is the fallback text colour when contentBoxTextColor is null, and unbind uses it to
     * restore every tinted view.
     */
    private fun getDefaultColor(context: Context): Int {
        return context.resources.getColor(R.color.font_dark_grey)
    }

    /**
     * Replaced on each bind that has recommendations, so products from an earlier bind never pile
     * up in the same adapter.
     */
    var productAdapter: GroupAdapter<GroupieViewHolder>? = null

    override fun getLayout() = R.layout.viewholder_home_top_theme_teaser


    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        // One colour is used for the headline, description, legal text and both links with their
        // underlines.
        var localHeadlineColor = 0
        if(viewHolder.itemView.context is ControllerComponentDelegate)
        {
            (viewHolder.itemView.context  as ControllerComponentDelegate).getControllerComponent().Inject(this)
        }
        viewHolder.itemView.context?.let { context ->

            localHeadlineColor =
                contentBoxTextColor?.let { Color.parseColor(it) } ?: getDefaultColor(
                    context
                )


            imageViewTarget = Glide.with(context).load(keyVisualMobile).into(viewHolder.itemView.findViewById<ImageView>(R.id.top_theme_imageView))
            // Only indexes 0 and 1 are read, so a third seal is never shown. Seals are only made
            // visible here and are hidden again in unbind, so a list with one entry leaves the
            // second seal view hidden.
            seals.getOrNull(0)?.let {
                seal1View =  Glide.with(context).load(it).into(viewHolder.itemView.findViewById<ImageView>(
                    R.id.seal_0_imageView
                ))
                viewHolder.itemView.findViewById<ImageView>(R.id.seal_0_imageView).visibility =
                    View.VISIBLE
            }
            seals.getOrNull(1)?.let {
                seal2View =  Glide.with(context).load(it).into(viewHolder.itemView.findViewById<ImageView>(
                    R.id.seal_1_imageView
                ))
                viewHolder.itemView.findViewById<ImageView>(R.id.seal_1_imageView).visibility =
                    View.VISIBLE
            }
        }
        // Without a colour the background is left as it is here; unbind sets it back to null.
        contentBoxBackgroundColor?.let {
            viewHolder.itemView.findViewById<ConstraintLayout>(R.id.content_box).background =
                ColorDrawable(Color.parseColor(it))
        }
        // The second link is only shown when the first one is valid
        val link1 = links.firstOrNull()?.takeIf { it.isValid() }
        // link2 exists only when link1 passed isValid, and link2 itself is taken unchecked. For
        // example, links [invalid, valid] gives link1 = null and link2 = null, so both link rows
        // are hidden.
        val link2 = links.takeIf { link1 != null }?.getOrNull(1)


        // With a valid imageLink, both the image and the headline open it. Otherwise both
        // listeners are cleared first, so a recycled view keeps no old click target, and the
        // headline alone falls back to link1.
        if (imageLink?.isValid() == true) {
            viewHolder.itemView.findViewById<ImageView>(R.id.top_theme_imageView).setOnClickListener {
                linkClickListener(imageLink)
            }

            viewHolder.itemView.findViewById<TextView>(R.id.headline_textView).setOnClickListener {
                linkClickListener(imageLink)
            }
        } else {
            viewHolder.itemView.findViewById<ImageView>(R.id.top_theme_imageView).setOnClickListener(null)
            viewHolder.itemView.findViewById<TextView>(R.id.headline_textView).setOnClickListener(null)
            link1?.let {
                viewHolder.itemView.findViewById<TextView>(R.id.headline_textView).setOnClickListener {
                    linkClickListener(link1)
                }
            }
        }

        // Each optional text is hidden first and shown only when present, so text from an earlier
        // bind never stays visible.
        viewHolder.itemView.findViewById<TextView>(R.id.legal_textView).visibility = View.GONE
        legalText?.let {
            viewHolder.itemView.findViewById<TextView>(R.id.legal_textView).text = it
            viewHolder.itemView.findViewById<TextView>(R.id.legal_textView).visibility =
                View.VISIBLE
            viewHolder.itemView.findViewById<TextView>(R.id.legal_textView)
                .setTextColor(localHeadlineColor)
        }

        viewHolder.itemView.findViewById<TextView>(R.id.subline_textView).visibility = View.GONE
        description?.let {
            viewHolder.itemView.findViewById<TextView>(R.id.subline_textView).text = it
            viewHolder.itemView.findViewById<TextView>(R.id.subline_textView).visibility =
                View.VISIBLE
            viewHolder.itemView.findViewById<TextView>(R.id.subline_textView)
                .setTextColor(localHeadlineColor)
        }

        viewHolder.itemView.findViewById<TextView>(R.id.headline_textView).visibility = View.GONE
        headline?.let {
            viewHolder.itemView.findViewById<TextView>(R.id.headline_textView).text = it
            viewHolder.itemView.findViewById<TextView>(R.id.headline_textView).visibility =
                View.VISIBLE
            viewHolder.itemView.findViewById<TextView>(R.id.headline_textView)
                .setTextColor(localHeadlineColor)
        }

        // When a link is present, its text, colour, underline, click handler and visibility are
        // set together. When it is absent, both the text and the underline are hidden.
        link1?.let {
            viewHolder.itemView.findViewById<TextView>(R.id.link1_textView).text = it.text
            viewHolder.itemView.findViewById<TextView>(R.id.link1_textView)
                .setTextColor(localHeadlineColor)
            viewHolder.itemView.findViewById<View>(R.id.link1_underlineView)
                .setBackgroundColor(localHeadlineColor)
            viewHolder.itemView.findViewById<TextView>(R.id.link1_textView)
                .setOnClickListener {
                    linkClickListener(link1)
                }
            viewHolder.itemView.findViewById<TextView>(R.id.link1_textView).visibility =
                View.VISIBLE
            viewHolder.itemView.findViewById<View>(R.id.link1_underlineView).visibility =
                View.VISIBLE
        } ?: run {
            viewHolder.itemView.findViewById<TextView>(R.id.link1_textView).visibility =
                View.GONE
            viewHolder.itemView.findViewById<View>(R.id.link1_underlineView).visibility =
                View.GONE
        }
        // link2 follows the same pattern and is reached only when link1 is present.
        link2?.let {
            viewHolder.itemView.findViewById<TextView>(R.id.link2_textView).text = it.text
            viewHolder.itemView.findViewById<TextView>(R.id.link2_textView)
                .setTextColor(localHeadlineColor)
            viewHolder.itemView.findViewById<View>(R.id.link2_underlineView)
                .setBackgroundColor(localHeadlineColor)
            viewHolder.itemView.findViewById<TextView>(R.id.link2_textView).visibility =
                View.VISIBLE
            viewHolder.itemView.findViewById<View>(R.id.link2_underlineView).visibility =
                View.VISIBLE
            viewHolder.itemView.findViewById<TextView>(R.id.link2_textView)
                .setOnClickListener {
                    linkClickListener(link2)
                }
        } ?: run {
            viewHolder.itemView.findViewById<TextView>(R.id.link2_textView).visibility =
                View.GONE
            viewHolder.itemView.findViewById<View>(R.id.link2_underlineView).visibility =
                View.GONE
        }

        // The RecyclerView is looked up as nullable, so a layout without it skips the product row
        // instead of crashing.
        viewHolder.itemView.findViewById<RecyclerView?>(R.id.products_recyclerView)?.visibility = View.GONE
        recommendations?.let { products ->
            productAdapter = GroupAdapter()
            viewHolder.itemView.findViewById<RecyclerView?>(R.id.products_recyclerView)?.run {
                adapter = productAdapter
                layoutManager = LinearLayoutManager(
                    viewHolder.itemView.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                visibility = View.VISIBLE
            }

            productAdapter?.addAll(products)
        }


    }

    override fun unbind(viewHolder: GroupieViewHolder) {
        super.unbind(viewHolder)
        // Clearing each stored request stops a late image load from landing in a view that is now
        // bound to another item. The field is nulled so that a second unbind does nothing.
        imageViewTarget?.let {

            viewHolder.itemView.context?.let { context ->
                Glide.with(context).clear(it)
            }
            imageViewTarget = null

        }
        seal1View?.let {

            viewHolder.itemView.context?.let { context ->
                Glide.with(context).clear(it)
            }
            seal1View = null

        }
        seal2View?.let {

            viewHolder.itemView.context?.let { context ->
                Glide.with(context).clear(it)
            }
            seal2View = null

        }

        // Both seals are hidden so that the next bind shows only the seals it sets visible.
        viewHolder.itemView.findViewById<ImageView>(R.id.seal_0_imageView).visibility = View.GONE
        viewHolder.itemView.findViewById<ImageView>(R.id.seal_1_imageView).visibility = View.GONE
        // Every view that bind tints is set back to the default colour, because the next item may
        // have no contentBoxTextColor.
        viewHolder.itemView.context?.let { context ->
            viewHolder.itemView.findViewById<TextView>(R.id.headline_textView).setTextColor(getDefaultColor(context))
            viewHolder.itemView.findViewById<TextView>(R.id.subline_textView).setTextColor(getDefaultColor(context))
            viewHolder.itemView.findViewById<TextView>(R.id.link1_textView).setTextColor(getDefaultColor(context))
            viewHolder.itemView.findViewById<View>(R.id.link1_underlineView).setBackgroundColor(getDefaultColor(context))
            viewHolder.itemView.findViewById<TextView>(R.id.link2_textView).setTextColor(getDefaultColor(context))
            viewHolder.itemView.findViewById<View>(R.id.link2_underlineView).setBackgroundColor(getDefaultColor(context))
            viewHolder.itemView.findViewById<TextView>(R.id.legal_textView).setTextColor(getDefaultColor(context))
        }
        // This resets any ColorDrawable set from contentBoxBackgroundColor.
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.content_box).background = null

    }

    /**
     * categoryId takes priority over url. A link with both set only posts CategoryWidgetClicked,
     * with "" when the text is null. A link with neither, or a null link, does nothing.
     */
    private fun linkClickListener(link: LinksViewModel?) {
        link?.let {
            val url = it.url
            val categoryId = it.categoryId

            when {
                categoryId != null -> {
                    EventBus.post(CategoryWidgetClicked(categoryId, it.text ?: ""))
                }
                url != null -> {
                    // This reads the lateinit navigationManager, which throws
                    // UninitializedPropertyAccessException if bind never injected it.
                    navigationManager.navigate(url)
                }
            }
        }
    }
}
