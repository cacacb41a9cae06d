/*
 * Builds a sign-up page where the user picks one gender from the options in the presenter's
 * registration configuration. createViewHolder caches the context, the option container, the
 * submit button and the heading, and it must run before bind. The first time bind finds no options
 * in the layout, it adds a styled, clickable GenderTextView for each configured gender. Tapping
 * one marks it selected, stores its view id and passes the gender title to the presenter. The
 * submit button stays disabled until a selection exists, and it then calls presenter.refreshView.
 */
package app.signup.birthdate

import app.account.signup.AccountSignUpSlidePresenter
import app.ui.binding.NestedScrollFormBinding
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.priritra.landevia.core.remote.config.Gender
import com.priritra.landevia.view.main.setDebounceClickListener
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import androidx.core.view.children
import androidx.core.content.ContextCompat

data class RegistrationGenderWidgetViewModel(
    private val id: String,
    val presenter: AccountSignUpSlidePresenter,
    private val position: Int
) : BindableItem<NestedScrollFormBinding>(), PasswordValidationView {

  /**
   * This predicate counts only the option views, so other children of the container are never
   * taken for options.
   */
  private object GenderOptionFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean = view is GenderTextView
  }

  private lateinit var context: Context

  private lateinit var genderGroupView: LinearLayout
  private lateinit var nextButton: Button
  private lateinit var headingTextView: TextView

  /**
   * This holds the view id of the selected option, and 0 means no selection. Ids from
   * View.generateViewId are never 0.
   */
  private var selectedId: Int = 0
  
  override fun createViewHolder(itemView: View): GroupieViewHolder<NestedScrollFormBinding> {
    context = itemView.context

    genderGroupView = itemView.findViewById(R.id.genderSelectionLayout)
    nextButton = itemView.findViewById(R.id.submitButton)
    headingTextView = itemView.findViewById(R.id.rsv_heading)

    return super.createViewHolder(itemView)
  }

  override fun getLayout(): Int {
    return R.layout.nested_scroll_form
  }

  override fun initializeViewBinding(view: View): NestedScrollFormBinding {
    return NestedScrollFormBinding.bind(view)
  }

  override fun bind(viewBinding: NestedScrollFormBinding, position: Int) {

    // The enabled state is restored from selectedId on each bind, because the selection is kept in
    // the item and not in the view.
    viewBinding.submitButton.isEnabled = selectedId != 0
    viewBinding.submitButton.setDebounceClickListener {
      presenter.refreshView()
    }

    // The gender options are only added once per layout
    val genderSelectionLayout = viewBinding.genderSelectionLayout
    if (genderSelectionLayout.children.filter(GenderOptionFilter).count() == 0) {

      val registration = presenter.configurationManager.applicationConfiguration.registration
      // If registration is null, no options are added, and the submit button stays disabled
      // because nothing can be selected.
      if (registration != null) {

        registration.genders.forEach { gender ->
          viewBinding.genderSelectionLayout.addView(createGenderButton(gender))
        }
      }
    }

    val pageLabel = context.getString(R.string.account_signup_page, (position + 1).toString(), presenter.currentIndex.toString())
    headingTextView.contentDescription = "${pageLabel}, ${headingTextView.text}"
  }

  private fun createGenderButton(gender: Gender): GenderTextView {
    val context = context
    return GenderTextView(gender, context).apply {
      id = View.generateViewId()

      text = getLocalizedTitle(context, gender.title)

      val scale = resources.displayMetrics.density

      // Height and margins are given in dp and converted to pixels. At density 2.0, each option is
      // 170 px tall with 16 px above and below it.
      val params = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, (85 * scale).toInt())

      val buttonMargin = (8 * scale).toInt()
      params.setMargins(0, buttonMargin, 0, buttonMargin)
      layoutParams = params

      gravity = Gravity.CENTER
      setTypeface(typeface, Typeface.BOLD)
      textSize = 18f
      setTextColor(Color.BLACK)

      background = ContextCompat.getDrawable(context, R.drawable.gender_button_selector)

      setOnClickListener {
        selectGender(it)
      }
    }
  }

  private fun selectGender(view: View?) {
    // Repeat taps on the option that is already selected are ignored, and so are views that are
    // not options.
    if (view != null && selectedId != view.id && view is GenderTextView) {

      // Every child is cleared, not only the options, before the tapped one is marked, so at most
      // one option shows as selected.
      genderGroupView.children.forEach {
        it.isSelected = false
      }

      view.isSelected = true
      selectedId = view.id

      // The presenter receives the configured title, not the localized text shown on the button.
      presenter.setGender(view.gender.title)
      nextButton.isEnabled = true
    }
  }

  private fun getLocalizedTitle(context: Context, title: String): String {
    val packageName = context.packageName
    // This looks up a string resource named account_signup_ plus the title. getIdentifier returns
    // 0 when no such resource exists, and the raw title is then shown unchanged.
    val i = context.resources.getIdentifier("account_signup_$title", "string", packageName)
    return if (i != 0) {
      context.getString(i)
    }
    else
      title
  }

  override fun unbind(viewHolder: GroupieViewHolder<NestedScrollFormBinding>) {
    super.unbind(viewHolder)
  }
}
