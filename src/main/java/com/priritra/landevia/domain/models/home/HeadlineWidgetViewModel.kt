package com.priritra.landevia.domain.models.home

import android.widget.TextView

import app.shared.ui.ViewIds
import c.i.a.m.a_2
import c.i.a.m.b_2

import com.landevia.mobileapp.R

/**
 * Headline widget view model
 *
 */
data class HeadlineWidgetViewModel(override val id: String) : b_2(), WidgetViewModel {

    override fun getLayout(): Int {
        return R.layout.viewholder_home_headline
    }

    var headline: String? = null

    override fun bind(viewHolder: a_2, position: Int) {

        // A null headline clears and hides the view, so nothing from an earlier bind remains.
        headline?.let {
            (viewHolder.b0(ViewIds.headline_textView) as TextView).text = it
            (viewHolder.b0(ViewIds.headline_textView) as TextView).visibility = TextView.VISIBLE
        } ?: run {
            (viewHolder.b0(ViewIds.headline_textView) as TextView).text = null
            (viewHolder.b0(ViewIds.headline_textView) as TextView).visibility = TextView.GONE
        }

    }
}
