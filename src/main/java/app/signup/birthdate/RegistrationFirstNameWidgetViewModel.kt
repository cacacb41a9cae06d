/*
 * Binds a one-field sign-up page for the first name. createViewHolder caches the context and the
 * field, button and heading views, and it must run before bind or any validation callback, because
 * those read the lateinit fields. bind sends each edit to the presenter and sends the keyboard
 * Next action and the submit button to presenter.refreshView. The presenter reports back through
 * the PasswordValidationView callbacks, which set or clear the field error and turn the next
 * button on or off.
 */
package app.signup.birthdate

import app.account.signup.AccountSignUpSlidePresenter
import app.ui.binding.ScrollFormBinding
import app.validation.InputValidator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import com.priritra.landevia.view.main.setDebounceClickListener
import com.google.android.material.internal.TextWatcherAdapter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import androidx.core.view.ViewCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * As a data class, equality and hashing use only id, presenter and position, so the cached views,
 * hasText and the watcher do not count.
 */
data class RegistrationFirstNameWidgetViewModel(
    private val id: String,
    val presenter: AccountSignUpSlidePresenter,
    private val position: Int
) : BindableItem<ScrollFormBinding>(), PasswordValidationView {

  private lateinit var context: Context

  private lateinit var inputLayout: TextInputLayout
  private lateinit var inputEditText: TextInputEditText
  private lateinit var nextButton: Button
  private lateinit var headingTextView: TextView

  /**
   * Only onPasswordCheckFailed sets this, to true when the field holds at least one character.
   */
  private var hasText: Boolean = false

  private var textWatcher: TextWatcher? = null

  override fun createViewHolder(itemView: View): GroupieViewHolder<ScrollFormBinding> {
    context = itemView.context

    inputLayout = itemView.findViewById(R.id.input_layout)
    inputEditText = itemView.findViewById(R.id.input_text)
    nextButton = itemView.findViewById(R.id.join_now)
    headingTextView = itemView.findViewById(R.id.rsv_heading)

    return super.createViewHolder(itemView)
  }

  override fun getLayout(): Int {
    return R.layout.scroll_form
  }

  override fun initializeViewBinding(view: View): ScrollFormBinding {
    return ScrollFormBinding.bind(view)
  }

  override fun bind(viewBinding: ScrollFormBinding, position: Int) {

    // A new watcher is added on every bind and removed in unbind, and each edit is passed to the
    // presenter as it happens.
    textWatcher?.let { viewBinding.input.removeTextChangedListener(it) }
    val watcher = object : TextWatcherAdapter() {
      override fun afterTextChanged(s: Editable) {
        presenter.setFirstName(s)
      }
    }
    textWatcher = watcher
    viewBinding.input.addTextChangedListener(watcher)

    viewBinding.input.setOnEditorActionListener { v, actionId, event ->
      when (actionId) {
        // Next is always consumed, so the keyboard never moves focus by itself. refreshView runs
        // only when the text is non-blank and no error is enabled.
        EditorInfo.IME_ACTION_NEXT -> {
          val text = viewBinding.input.text
          if (text != null && !viewBinding.inputLayout.isErrorEnabled && !text.isBlank()) {
            presenter.refreshView()
          }
          return@setOnEditorActionListener true
        }
      }
      return@setOnEditorActionListener false
    }

    viewBinding.submitButton.setDebounceClickListener {
      presenter.refreshView()
    }

    // The one-based position and presenter.currentIndex are passed as strings. For example,
    // position 0 and currentIndex 5 pass "1" and "5". The label goes in front of the heading text
    // so that screen readers announce both.
    val pageLabel = context.getString(R.string.account_signup_page, (position + 1).toString(), presenter.currentIndex.toString())
    headingTextView.contentDescription = "${pageLabel}, ${headingTextView.text}"

    inputLayout.findViewById<View>(R.id.rsv_subtext)?.apply {
      isFocusable = true
      isClickable = true
      ViewCompat.setAccessibilityDelegate(this, FirstNameAccessibilityDelegate())
    }
  }

  /**
   * The node is reported as not clickable even though the view is made clickable and focusable. It
   * can then take accessibility focus without being announced as an action.
   */
  private class FirstNameAccessibilityDelegate : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
      super.onInitializeAccessibilityNodeInfo(host, info)
      info.isClickable = false
    }
  }

  override fun unbind(viewHolder: GroupieViewHolder<ScrollFormBinding>) {
    // Without this removal a recycled view would keep sending edits to this item's presenter.
    textWatcher?.let { viewHolder.binding.input.removeTextChangedListener(it) }
    textWatcher = null
    super.unbind(viewHolder)
  }

  override fun focusPasswordField() {
    focusEditText(inputEditText)
  }

  override fun onPasswordCheckFailed(result: InputValidator.InputValidation) {

    // Any positive flag value counts as a failure. If the bit with value 4 is set, the symbol
    // message is used; otherwise the generic one is. For example, flags 5 take the symbol branch
    // and flags 2 take the generic one.
    if (result.errorFlags > 0) {
      when {
        (result.errorFlags and 4) > 0 -> {
          val msg = context.resources.getString(R.string.account_signup_invalid_input_symbol)
          inputLayout.error = String.format(msg, "2")
        }
        else -> {
          inputLayout.error = context.resources.getString(R.string.signup_invalid_password)
        }
      }
      inputLayout.isErrorEnabled = true
    }
    else {
      inputLayout.error = null
      inputLayout.isErrorEnabled = false
    }

    // A missing edit text counts as empty. For example, text "Ann" with flags 0 clears the error
    // and enables the button, while flags 4 leave it disabled.
    hasText = inputLayout.editText?.text?.length?.let { it > 0 } ?: false
    nextButton.isEnabled = hasText && inputLayout.error == null
  }

  override fun showServerErrors(error: Map<String, String>) {
    // This acts only when the map has a firstName entry and ignores other keys. It does not touch
    // isErrorEnabled or hasText.
    error["firstName"]?.let {
      inputLayout.error = it
      nextButton.isEnabled = false
    }
  }
}
