/*
 * A home-screen list item that draws the search bar, sends every tap on its controls to the search
 * screen, and reports over the event bus whether the bar is on screen. Each bind injects the
 * navigation and config dependencies, then reads config to show or hide the visual-search button,
 * and routes five click listeners to one handler. Injection must come before any use of the
 * lateinit fields. Attach and detach post opposite SearchBarHideEvent values.
 */
package com.priritra.landevia.domain.models.home

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import common.view.ids.ViewIds
import c.i.a.m.a_2
import c.i.a.m.b_2
import com.landevia.mobileapp.R
import com.priritra.landevia.core.di.ControllerComponentDelegate
import app.events.EventBus
import com.priritra.landevia.core.config.ConfigManager
import com.priritra.landevia.core.navigation.NavigationManager2
import com.priritra.landevia.view.usecases.search.SearchFragment
import javax.inject.Inject

data class SearchBarWidgetViewModel(override val id: String) : b_2(), WidgetViewModel, StickyItem {

    @Inject
    lateinit var navigationManager: NavigationManager2
    @Inject
    lateinit var configmanager: ConfigManager
    /**
     * Nothing in this class sets it, so it stays false here.
     */
    override var isSticky = false
        private set

    override fun bind(viewHolder: a_2, position: Int) {
        val ctx = viewHolder.Z()
        // Dependencies are injected only when the hosting context can provide them
        (ctx.context as? ControllerComponentDelegate)?.let { it.controllerComponent().inject(this) }
        // Reading the lateinit field throws if no bind has injected it yet, for example when the
        // context is not a ControllerComponentDelegate.
        val isVisualSearchEnabled = configmanager.config.hasVisualSearch()

        val visualSearchButton =
            viewHolder.b0(ViewIds.appbar_visualSearchButton) as ImageButton
        // GONE rather than INVISIBLE, so the button takes no space when the feature is off.
        visualSearchButton.visibility = if (isVisualSearchEnabled) View.VISIBLE else View.GONE

        (viewHolder.b0(ViewIds.appbar_mignifing) as ImageButton).setOnClickListener {
            handleClick()
        }
        (viewHolder.b0(ViewIds.appbar_searchview) as TextView).setOnClickListener {
            handleClick()
        }
        (viewHolder.b0(ViewIds.appbar_visualSearchButton) as ImageButton)
            .setOnClickListener {
                handleClick()
            }
        (viewHolder.b0(ViewIds.appbar_scanButton) as ImageButton).setOnClickListener {
            handleClick()
        }
        (viewHolder.b0(ViewIds.cardView) as CardView).setOnClickListener {
            handleClick()
        }
        (viewHolder.b0(ViewIds.cardView) as CardView).apply {
            setBackgroundResource(R.drawable.bg_searchbar)
            // View.setElevation takes pixels, not dp.
            this.elevation = 18f
        }
    }

    private fun handleClick() {
        // Each tap builds a new SearchFragment and places it on the home back stack.
        navigationManager.navigate(
            fragment = SearchFragment(),
            tag = "Unknown",
            backStackTag = "com.priritra.landevia.HomeFragment.BACK_STACK_HOME"
        )
    }

    override fun getLayout(): Int {
        return R.layout.viewholder_home_searchbar
    }

    override fun onViewAttachedToWindow(holder: a_2) {
        super.onViewAttachedToWindow(holder)
        // Posts hidden = false when the bar enters the window; detach posts the opposite.
        EventBus.post(SearchBarHideEvent(hidden = false))
    }

    override fun onViewDetachedFromWindow(holder: a_2) {
        super.onViewDetachedFromWindow(holder)

        EventBus.post(SearchBarHideEvent(hidden = true))
    }
}
