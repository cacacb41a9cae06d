/*
 * A home widget that shows a headline, an optional description and a horizontal list of category
 * widgets. bind first clears the headline and hides the description, then fills in whatever is
 * set. It then builds a fresh adapter for the categories, on every bind. Being a data class with
 * only id in its constructor, equality and hashCode depend on id alone.
 */
package com.priritra.landevia.domain.models.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c.i.a.e_2
import c.i.a.m.a_2
import c.i.a.m.b_2
import com.landevia.mobileapp.R
import kotlinx.android.synthetic.main.viewholder_home_category_slider.*

data class CategorySliderWidgetViewModel(
    override val id: String
) : b_2(), WidgetViewModel {

    var headline: String? = null
    var description: String? = null
    var sliderLayout: String? = null
    var title: String? = null

    // Set on each bind to the recycler view of the most recently bound holder.
    var categoryList: RecyclerView? = null
    var categoryAdapter: e_2<a_2>? = null
    var categories: List<WidgetViewModel> = emptyList()

    override fun getLayout(): Int = R.layout.viewholder_home_category_slider

    override fun bind(viewHolder: a_2, position: Int) {
        categoryList = viewHolder.categories_recyclerView
        viewHolder.headline_textView.text = null
        headline?.let { model ->
            viewHolder.headline_textView.apply {
                text = model
            }
        }
        viewHolder.description_textView.apply {
            visibility = View.GONE
        }
        description?.let { model ->
            viewHolder.description_textView.text = model
            viewHolder.description_textView.visibility = View.VISIBLE
        }
        // categories is never null, so this block always runs; an empty list still shows an empty
        // but visible list.
        categories?.let { model ->
            val sliderAdapter = e_2<a_2>()
            categoryAdapter = sliderAdapter

            categoryList?.apply {
                adapter = sliderAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                visibility = View.VISIBLE
            }
            // Items are added only after the adapter is attached to the list.
            categoryAdapter?.addAll(model)
        }
    }
}
