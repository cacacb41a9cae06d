/*
 * Adapts the birthdate Compose screen into a Groupie list item whose inflated layout hosts a
 * ComposeView. Binding builds an accessibility prefix from the item position and the presenter's
 * index, then wires Skip to the presenter's next slide and Next to storing the birthdate followed
 * by a view refresh.
 */
package app.signup.birthdate

import android.content.Context
import android.view.View
import app.account.signup.AccountSignUpSlidePresenter
import app.ui.binding.ComposeHolderBinding
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import core.ui.theme.AppTheme

class RegistrationBirthdateWidget(
    private val id: String,
    val presenter: AccountSignUpSlidePresenter,
    private val pos: Int,
) : BindableItem<ComposeHolderBinding>(), PasswordValidationView {

    /**
     * Captured in createViewHolder, which must run before bind reads it to format the position
     * label.
     */
    lateinit var context: Context

    override fun createViewHolder(itemView: View): GroupieViewHolder<ComposeHolderBinding> {
        context = itemView.context
        return super.createViewHolder(itemView)
    }

    override fun bind(viewHolder: ComposeHolderBinding, position: Int) {
        viewHolder.composeView.setContent {
            AppTheme {

                // Concatenate localized label
                val label = context.getString(
                    R.string.slide_format_position_text,
                    (position + 1).toString(),
                    presenter.getCurrentIndex().toString()
                ) + ", "

                RegistrationBirthdateView(
                    onSkipClick = {
                        presenter.goToNextSlide()
                    },
                    onNextClick = {
                        presenter.setBirthDate(it)
                        presenter.refreshView()
                    },
                    label = label
                )
            }
        }
    }

    override fun getLayout(): Int = R.layout.xml_nav_signup_compose

    override fun initializeViewBinding(view: View): ComposeHolderBinding =
        ComposeHolderBinding.bind(view)
}
