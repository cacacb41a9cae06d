/*
 * Shows a list row with a single button whose click asks AccountPresenter to log out;
 * initializeViewBinding creates the binding from the row view, and the click listener is set again
 * on each bind.
 */
package com.priritra.landevia.domain.models.account

import android.view.View
import com.priritra.landevia.R
import com.priritra.landevia.domain.models.WidgetViewModel
import com.xwray.groupie.viewbinding.BindableItem
import app.ui.binding.SingleButtonBinding
import presentation.account.AccountPresenter

class LogoutWidgetViewModel(
        override val id: String,
        private val accountPresenter: AccountPresenter
) : BindableItem<SingleButtonBinding>(), WidgetViewModel {
    override fun getLayout(): Int = R.layout.single_button

    override fun bind(viewHolder: SingleButtonBinding, position: Int) {
        viewHolder.button.setOnClickListener {
            accountPresenter.onLogoutRequested()
        }
    }

    override fun initializeViewBinding(view: View): SingleButtonBinding {
        return SingleButtonBinding.bind(view)
    }
}
