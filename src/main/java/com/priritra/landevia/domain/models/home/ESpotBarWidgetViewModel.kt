/*
 * Binds a coloured, optionally sticky text bar on the home screen, and isSticky exposes the sticky
 * field to StickyItem consumers. bind injects navigationManager from a ControllerComponentDelegate
 * context, strips HTML from the text and applies the background and text colours through
 * parseColor. It then sets a click handler that posts CategoryWidgetClicked for a category link
 * and otherwise opens the link URL.
 */
package com.priritra.landevia.domain.models.home

import android.graphics.Color
import android.view.View
import com.landevia.mobileapp.R
import com.priritra.landevia.core.di.ControllerComponentDelegate
import app.events.EventBus
import com.priritra.landevia.core.navigation.NavigationManager
import com.priritra.landevia.core.utils.TextFormat
import c.i.a.m.a_2
import c.i.a.m.b_2
import kotlinx.android.synthetic.main.viewholder_home_espot.*
import javax.inject.Inject

data class ESpotBarWidgetViewModel(
    override val id: String
) : b_2(), WidgetViewModel, StickyItem {
    override val layout = R.layout.viewholder_home_espot
    override val isSticky: Boolean
        get() = sticky

    var text: String? = null
    var textColor: String? = null
    var link: LinksViewModel? = null
    var backgroundColor: String? = null
    var sticky: Boolean = false

    @Inject
    lateinit var navigationManager: NavigationManager

    override fun bind(viewHolder: a_2, position: Int) {
        // Injects the navigation manager when hosted by a controller component
        if(viewHolder.Z().context is ControllerComponentDelegate) {
            (viewHolder.Z().context as ControllerComponentDelegate).controllerComponent.inject(this@ESpotBarWidgetViewModel)
        }

        // The check is isNullOrEmpty, not isNullOrBlank, so text "  " keeps the bar visible.
        viewHolder.espot_textView.visibility = if(text.isNullOrEmpty()) View.GONE else View.VISIBLE

        text?.let {
            viewHolder.espot_textView.text =
                TextFormat.removeHtml(it)
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // colour makes bind fail.
        backgroundColor?.let { viewHolder.espot_textView.setBackgroundColor(parseColor(color = it)) }
        textColor?.let { viewHolder.espot_textView.setTextColor(parseColor(color = it)) }

        viewHolder.espot_textView.setOnClickListener {
            link?.let {
                val url = it.url
                val categoryId = it.categoryId
                // The URL branch depends on the injection at the start of bind.
                if (categoryId != null) {
                    EventBus.post(
                        CategoryWidgetClicked(categoryId, it.text ?: "")
                    )
                } else if (url != null) {
                    navigationManager.openUrl(url)
                }
            }
        }
    }

    // Expands the short "#rgb" form to "#rrggbb" before parsing
    fun parseColor(color: String): Int = when(color.length) {
        // Any 4-character string is treated as the short form and its first character is replaced
        // by "#", so "#f0a" becomes "#ff00aa"; other lengths go straight to Color.parseColor.
        4 -> {
            val sb = StringBuilder().also {
                it.append("#")
                it.append(color[1])
                it.append(color[1])
                it.append(color[2])
                it.append(color[2])
                it.append(color[3])
                it.append(color[3])
            }.toString()

            Color.parseColor(sb)
        }
        else -> Color.parseColor(color)
    }
}
