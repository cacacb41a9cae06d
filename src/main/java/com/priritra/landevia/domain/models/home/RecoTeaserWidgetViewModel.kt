/*
 * Binds a teaser block with an optional headline, an optional description and a horizontal list of
 * product rows. bind shows each part only when its value is non-null. When products is set, it
 * builds an e_2 adapter, attaches it with a horizontal LinearLayoutManager and adds every
 * ProductWidgetViewModel to it. unbind hides the three views again, so a later bind without that
 * data leaves them hidden.
 */
package com.priritra.landevia.domain.models.home

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.shared.ui.ViewIds
import c.i.a.e_2
import c.i.a.m.a_2
import c.i.a.m.b_2

import com.landevia.mobileapp.R

data class RecoTeaserWidgetViewModel(override val id: String) : b_2(), WidgetViewModel {
    override fun getLayout(): Int {
        return R.layout.viewholder_home_reco_teaser
    }

    var headline: String? = null
    var headlineTextView: TextView? = null
    var description: String? = null
    var descriptionTextView: TextView? = null
    var context: Context? = null
    var products: MutableList<ProductWidgetViewModel>? = null
    var productAdapter: e_2<a_2>? = null
    var productList: RecyclerView? = null

    override fun bind(viewHolder: a_2, position: Int) {

        // views
        headlineTextView = (viewHolder.b0(ViewIds.headline_textView) as TextView?)
        descriptionTextView = (viewHolder.b0(ViewIds.description_textView) as TextView?)
        productList = viewHolder.b0(ViewIds.products_recyclerView) as RecyclerView?

        context = context

        // A null headline leaves the view untouched; only unbind hides it.
        headline?.let {
            headlineTextView?.text = it
            headlineTextView?.visibility = TextView.VISIBLE
        }

        description?.let {
            descriptionTextView?.text = it
            descriptionTextView?.visibility = TextView.VISIBLE
        }

        products?.let {
            // A new adapter is made on every bind, so items from an earlier bind are not carried
            // over.
            productAdapter = e_2()
            productList?.adapter = productAdapter
            productList?.layoutManager = LinearLayoutManager(
                productList?.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            productList?.visibility = RecyclerView.VISIBLE


            productAdapter?.addAll(it)
        }

    }

    override fun unbind(viewHolder: a_2) {
        super.unbind(viewHolder)
        context = null
        headlineTextView?.visibility = TextView.GONE
        descriptionTextView?.visibility = TextView.GONE
        productList?.visibility = RecyclerView.GONE
    }
}
