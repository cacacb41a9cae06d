/*
 * Shows an account entry with an icon, a label and a nested RecyclerView of sub-entries, all as
 * one Groupie item. The caller sets iconName, label and collapsibleEntries before bind. Each bind
 * builds a new UnfoldedEntryAdapter from a fresh list of the entries, sharing the
 * AccountPresenter.
 */
package com.priritra.landevia.domain.models.account

import android.view.View
import app.ui.binding.RecyclerMotionBinding
import com.priritra.landevia.R
import com.priritra.landevia.core.remote.config.AccountEntry
import com.priritra.landevia.domain.models.WidgetViewModel
import com.xwray.groupie.viewbinding.BindableItem
import presentation.account.AccountPresenter

class CollapsibleWidgetViewModel(
    override val id: String,
    private val accountPresenter: AccountPresenter
) : BindableItem<RecyclerMotionBinding>(), WidgetViewModel {
    override fun getLayout(): Int = R.layout.recycler_motion
    override fun initializeViewBinding(view: View): RecyclerMotionBinding {
        return RecyclerMotionBinding.bind(view)
    }

    var iconName: String? = null
    var collapsibleEntries: List<AccountEntry>? = emptyList()
    var label: String? = ""

    override fun bind(viewHolder: RecyclerMotionBinding, position: Int) {
        viewHolder.titleView.text = label
        // A null list sets no adapter, so a recycled view keeps whatever adapter it already had.
        collapsibleEntries?.let {
            viewHolder.recyclerView.adapter = UnfoldedEntryAdapter(
                it.map { entry -> entry },
                accountPresenter
            )
        }
        // Resolves drawable ic_ plus iconName; a zero id or any thrown error falls back to the
        // default account circle drawable.
        try {
            val resId = viewHolder.root.context.resources.getIdentifier(
                /* name = */ "ic_$iconName",
                /* defType = */ "drawable",
                /* defPackage = */ viewHolder.root.context.packageName
            )
            if (resId == 0) throw IllegalStateException("icon not found")

            viewHolder.iconView.setImageResource(resId)
        } catch (e: Throwable) {
            viewHolder.iconView.setImageResource(R.drawable.ic_icon_account_adelica_circle)
        }
    }
}
