/*
 * Shows the last-name step of a sign-up flow as a Groupie list item: typing copies the text into
 * the presenter, and validation callbacks update the input's error state. createViewHolder caches
 * the views and context into lateinit fields, so it must run before bind or any validation
 * callback touches them. bind connects the text watcher, the IME next action and the submit button
 * to presenter.refreshView and sets accessibility text, and unbind removes the watcher.
 * onPasswordValidated enables the next button only when the field has text and no error is set.
 */
package app.signup.birthdate

import app.account.signup.AccountSignUpSlidePresenter
import app.ui.binding.ScrollInputBinding
import app.validation.InputValidator
import com.priritra.landevia.R
import com.priritra.landevia.view.main.setDebounceClickListener
import com.google.android.material.internal.TextWatcherAdapter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import androidx.core.view.ViewCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import android.content.Context
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

data class RegistrationLastNameWidget(
    private val id: String,
    val presenter: AccountSignUpSlidePresenter,
    private val position: Int
) : BindableItem<ScrollInputBinding>(), PasswordValidationView {

    private lateinit var context: Context
    private lateinit var lastNameInputLayout: TextInputLayout
    private lateinit var lastNameEditText: TextInputEditText
    private lateinit var nextButton: Button
    private lateinit var greetingTextView: TextView
    private lateinit var headingTextView: TextView
    /**
     * One watcher instance lives for the item's lifetime, so bind and unbind can remove it by
     * identity.
     */
    private val lastNameWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            presenter.lastName = s
        }
    }

    override fun getLayout(): Int = R.layout.scroll_input

    override fun initializeViewBinding(view: View): ScrollInputBinding {
        return ScrollInputBinding.bind(view)
    }

    override fun createViewHolder(itemView: View): GroupieViewHolder<ScrollInputBinding> {
        context = itemView.context
        greetingTextView = itemView.findViewById(R.id.sub_heading)
        lastNameInputLayout = itemView.findViewById(R.id.inputLayoutField)
        lastNameEditText = itemView.findViewById(R.id.inputEditField)
        nextButton = itemView.findViewById(R.id.submitButton)
        headingTextView = itemView.findViewById(R.id.heading)
        return super.createViewHolder(itemView)
    }

    override fun bind(viewHolder: ScrollInputBinding, position: Int) {
        // Removing before adding keeps a rebind of the same view from registering the watcher
        // twice, which would write presenter.lastName twice per edit.
        viewHolder.input.removeTextChangedListener(lastNameWatcher)
        viewHolder.input.addTextChangedListener(lastNameWatcher)

        // Returns true only for IME_ACTION_NEXT, so other editor actions fall through to default
        // handling.
        viewHolder.input.setOnEditorActionListener { _, actionId, _ ->
            var handle = false
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    val text = viewHolder.input.text
                    // The presenter is refreshed only for non-blank text when inputLayout.isErrorEnabled is
                    // false. The action is consumed either way.
                    if (text != null && !viewHolder.inputLayout.isErrorEnabled && !text.isBlank()) {
                        presenter.refreshView()
                    }
                    handle = true

                }
            }
            handle
        }
        viewHolder.submitButton.setDebounceClickListener { presenter.refreshView() }

        // Uses bind's adapter position, which shadows the constructor field, shifted to one-based:
        // position 0 with currentIndex 3 formats with "1" and "3".
        val accessibleHeading = context.getString(R.string.accessibility_heading_description, (position + 1).toString(), presenter.currentIndex.toString())
        headingTextView.contentDescription = accessibleHeading + ", " + headingTextView.text

        // The helper field inside the input layout gets focus and a custom accessibility delegate
        val accessibilityHelperField = lastNameInputLayout.findViewById<View?>(R.id.accessibilityHelperField)
        if (accessibilityHelperField != null) {
            accessibilityHelperField.isFocusable = true
            accessibilityHelperField.isClickable = true
            ViewCompat.setAccessibilityDelegate(accessibilityHelperField, NoClickAccessibilityDelegate())
        }
    }

    override fun onPasswordValidated(result: InputValidator.InputValidation) {
        // A positive errorFlags means some check failed, and the bit with value 4 picks the
        // minimum-length message with "2" as its argument. Any other nonzero set of bits gets the
        // generic message, and zero or below clears the error.
        if (result.errorFlags > 0) {
            if ((result.errorFlags and 4) > 0) {
                val error = String.format(context.resources.getString(R.string.errorMinLength), "2")
                lastNameInputLayout.error = error
            } else {
                lastNameInputLayout.error = context.resources.getString(R.string.last_name_error_message)
            }
            lastNameInputLayout.isErrorEnabled = true
        } else {
            lastNameInputLayout.error = null
            lastNameInputLayout.isErrorEnabled = false
        }
        // A missing editText or empty text counts as not filled. For example, "Li" with errorFlags
        // 0 clears the error, so the button is enabled.
        val iAmValid = !lastNameInputLayout.editText?.text.isNullOrEmpty()
        val nValid = lastNameInputLayout.error == null
        nextButton.isEnabled = (iAmValid && nValid)
    }

    override fun onPasswordCheckFailed(result: InputValidator.InputValidation) {
        // Leaves the error state alone and only reformats the subheading with the first name held
        // in presenter.formState.
        greetingTextView.text = String.format(context.resources.getString(R.string.last_name_form_subheading), presenter.formState.firstName)
    }

    override fun focusPasswordField() {
        lastNameEditText.focusInput()
    }

    override fun unbind(viewHolder: GroupieViewHolder<ScrollInputBinding>) {
        // The watcher is detached before the view holder is released so a recycled view no longer
        // writes into this presenter.
        viewHolder.binding.input.removeTextChangedListener(lastNameWatcher)
        super.unbind(viewHolder)
    }

    override fun showServerErrors(error: Map<String, String>) {
        // Only the "lastName" entry is read. The button stays disabled until the next
        // onPasswordValidated recomputes it.
        val msg = error["lastName"]
        if (msg != null) {
            lastNameInputLayout.error = msg
            nextButton.isEnabled = false
        }
    }

    override fun toString(): String =
        "RegistrationLastNameWidgetViewModel(id=$id, presenter=$presenter, position=$position)"

    /**
     * Keeps the helper field focusable while telling accessibility services it is not clickable,
     * even though bind marks the view itself clickable.
     */
    private class NoClickAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.isClickable = false
        }
    }
}
