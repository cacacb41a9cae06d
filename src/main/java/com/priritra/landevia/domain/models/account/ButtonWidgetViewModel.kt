/*
 * Shows one account menu entry as a Groupie item with an icon and a label. Clicking it hands
 * label, url, isModal and maxBrightness to the AccountPresenter. The caller fills the public
 * fields before binding: bind reads the label and icon then, and the click listener reads the rest
 * at click time.
 */
package com.priritra.landevia.domain.models.account

import android.view.View
import app.ui.binding.ImageTextBinding
import com.priritra.landevia.R
import com.priritra.landevia.domain.models.WidgetViewModel
import com.xwray.groupie.viewbinding.BindableItem
import presentation.account.AccountPresenter

class ButtonWidgetViewModel(
    override val id: String,
    private val accountPresenter: AccountPresenter

): BindableItem<ImageTextBinding>(),WidgetViewModel {
    override fun getLayout(): Int = R.layout.image_text
    override fun initializeViewBinding(view: View): ImageTextBinding {
        return ImageTextBinding.bind(view)
    }

    var iconName: String? = null
    var label: String? = null
    var url: String? = null
    var maxBrightness: Boolean? = false
    var isModal: Boolean? = false
    override fun bind(viewBinding: ImageTextBinding, position: Int) {
        viewBinding.titleView.text = label
        viewBinding.contentLayout.setOnClickListener {
            accountPresenter.openEntryLink(
                label =label,
                url = url,
                isModal = isModal,
                maxBrightness = maxBrightness
            )
        }
        try {
            // Looks up a drawable named ic_ plus iconName, so a null iconName yields the name
            // ic_null.
            val resId = viewBinding.root.context.resources.getIdentifier(
                /* name = */ "ic_$iconName",
                /* defType = */ "drawable",
                /* defPackage = */ viewBinding.root.context.packageName
            )
            // getIdentifier returns 0 when nothing matches, so throwing sends a missing icon to
            // the same fallback as any other failure.
            if (resId == 0) throw IllegalStateException("icon not found")

            viewBinding.iconView.setImageResource(resId)
        } catch (e: Throwable) {
            viewBinding.iconView.setImageResource(R.drawable.ic_icon_account_adelica_circle)
        }

    }


}
