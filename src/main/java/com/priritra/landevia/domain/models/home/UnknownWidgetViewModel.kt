/*
 * Fallback home item that shows a fixed layout and binds no data; its equality depends only on its
 * id.
 */
package com.priritra.landevia.domain.models.home

import com.landevia.mobileapp.R
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

data class UnknownWidgetViewModel constructor(override val id: String) : Item(), WidgetViewModel {
    override fun getLayout() = R.layout.viewholder_home_unknown

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
    }
}
