/*
 * Drives one email-entry slide of a sign-up form as a Groupie list item. It fills the layout and
 * hands every edit of the email field to the presenter. It asks the presenter to check the address
 * when the user taps next or register, or uses the keyboard's next action. The presenter answers
 * through the PasswordValidationView callbacks, which show validation or server errors and switch
 * between the next button and the login/register pair. Views are looked up in createViewHolder and
 * kept in fields, so that call must come before bind or any callback, or the lateinit fields
 * throw.
 */
package app.signup.birthdate

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.account.signup.AccountSignUpSlidePresenter
import app.ui.binding.ScrollFormBinding
import app.validation.InputValidator
import com.priritra.landevia.core.remote.config.NewsletterToggleType
import com.priritra.landevia.view.main.setDebounceClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import core.loading.LoadingDecorator
import feature.registration.view.TermsAndConditionsWidget
import tracking.LinkType
import tracking.PageType
import tracking.TrackingManager

/**
 * Equality and hashing cover all five constructor values, so two items built from the same values
 * compare equal.
 */
class RegistrationEmailWidget(
    private val itemId: String,
    val presenter: AccountSignUpSlidePresenter,
    private val loadingDecorator: LoadingDecorator,
    val trackingManager: TrackingManager,
    private val position: Int,
) :
    BindableItem<ScrollFormBinding>(),
    PasswordValidationView {

    /**
     * Filled in createViewHolder and read by bind and by the presenter callbacks, which use these
     * fields rather than a binding.
     */
    private lateinit var context: Context
    private lateinit var inputLayout: TextInputLayout
    private lateinit var inputEditText: TextInputEditText
    private lateinit var nextButton: Button
    private lateinit var accountAlreadyExistsText: TextView
    private lateinit var registerBtn: Button
    private lateinit var loginBtn: Button
    private lateinit var descriptionText: TextView
    private lateinit var termsAndConditionsAndPrivacyPolicy: ComposeView
    private lateinit var headingTextView: TextView
    /**
     * The watcher attached by the latest bind, held so the next bind or unbind can detach that
     * exact instance.
     */
    private var emailWatcher: TextWatcher? = null

    /**
     * The lookups happen here, before bind or any callback reads the cached fields.
     */
    override fun createViewHolder(itemView: View): GroupieViewHolder<ScrollFormBinding> {
        context = itemView.context
        termsAndConditionsAndPrivacyPolicy = itemView.findViewById(R.id.composeTCPP)
        inputLayout = itemView.findViewById(R.id.layoutInput)
        inputEditText = itemView.findViewById(R.id.edtInput)
        accountAlreadyExistsText = itemView.findViewById(R.id.accountAlreadyExists)
        registerBtn = itemView.findViewById(R.id.btnRegister)
        loginBtn = itemView.findViewById(R.id.btnLogin)
        nextButton = itemView.findViewById(R.id.nextButton)
        descriptionText = itemView.findViewById(R.id.descriptionText)
        headingTextView = itemView.findViewById(R.id.headingTextView)
        return super.createViewHolder(itemView)
    }

    /**
     * Returns true for IME_ACTION_NEXT whether or not a check starts, so the action counts as
     * handled; other actions return false and keep their default handling. The check needs
     * non-blank text and no shown error: "   " is skipped here, although notifyEmailValidation,
     * which tests only isNotEmpty, would enable the buttons for it.
     */
    private fun handleEditorAction(
        viewHolder: ScrollFormBinding,
        view: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            val content = viewHolder.inputEditText.text
            if (content != null && !viewHolder.inputLayout.isErrorEnabled && content.isNotBlank()) {
                viewHolder.inputLayout.editText?.let { editText ->
                    presenter.checkEmailStatus(editText.text.toString())
                }
            }
            return true
        }
        return false
    }

    private var loginVisible = false
    /**
     * True swaps the next button and the terms block for the login and register buttons plus the
     * account-exists text; false restores them. Only the true branch enables the login button.
     */
    private fun updateLoginVisibility(value: Boolean) {
        if (value) {
            nextButton.visibility = View.GONE
            loginBtn.visibility = View.VISIBLE
            registerBtn.visibility = View.VISIBLE
            loginBtn.isEnabled = true
            accountAlreadyExistsText.visibility = View.VISIBLE
            termsAndConditionsAndPrivacyPolicy.visibility = View.GONE
        } else {
            nextButton.visibility = View.VISIBLE
            loginBtn.visibility = View.GONE
            registerBtn.visibility = View.GONE
            accountAlreadyExistsText.visibility = View.GONE
            termsAndConditionsAndPrivacyPolicy.visibility = View.VISIBLE
        }
        loginVisible = value
    }

    /**
     * These three pass straight to the interface defaults; this item adds nothing to password
     * handling.
     */
    override fun onPasswordValidated(result: InputValidator.InputValidation) {
        super.onPasswordValidated(result)
    }

    override fun updatePasswordRules(result: InputValidator.InputValidation) {
        super.updatePasswordRules(result)
    }

    override fun onPasswordCheckFailed(result: InputValidator.InputValidation) {
        super.onPasswordCheckFailed(result)
    }

    /**
     * Routes the focus request to the email field, the only input this item holds.
     */
    override fun focusPasswordField() {
        this.onInputFocus(this.inputEditText)
    }

    /**
     * Only an "email" entry is acted on; other keys are ignored. On a hit the layout follows
     * presenter.formState.isLoginVisible, the server message replaces any field error and next is
     * disabled, while the register button keeps its state.
     */
    override fun showServerErrors(error: Map<String, String>) {
        error["email"]?.let { email ->
            updateLoginVisibility(presenter.formState.isLoginVisible)
            inputLayout.error = email
            nextButton.isEnabled = false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegistrationEmailWidget) return false
        if (itemId != other.itemId) return false
        if (presenter != other.presenter) return false
        if (loadingDecorator != other.loadingDecorator) return false
        if (trackingManager != other.trackingManager) return false
        return position == other.position
    }

    override fun bind(viewHolder: ScrollFormBinding, position: Int) {
        val registration =
            presenter.configurationManager.applicationConfiguration.registration

        // A null registration config falls to the else branch, so the general description is
        // shown.
        if (registration?.newsletterToggleType == NewsletterToggleType.MEMBERSHIP) {
            viewHolder.subtitleView.text =
                viewHolder.root.context.resources.getString(R.string.enter_email_membership_desc)
        } else {
            viewHolder.subtitleView.text =
                viewHolder.root.context.resources.getString(R.string.enter_email_desc)
        }

        // The end icon stays focusable and clickable for touch, but its accessibility node is
        // marked not clickable.
        inputLayout.findViewById<View>(R.id.text_input_end_icon)?.apply {
            isFocusable = true
            isClickable = true
            ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.isClickable = false
                }
            })
        }

        // Each link logs a page-link click under the terms page type before asking the presenter
        // to open the page; isMembership uses the same test as the subtitle.
        viewHolder.composeView.setContent {
            TermsAndConditionsWidget(onTermsAndConditionsInformationClick = {
                trackingManager.trackPageLinkClick(
                    PageType.TERMS_AND_CONDITION_ACCOUNT,
                    LinkType.TERMS_AND_CONDITIONS
                )
                presenter.openTermsAndConditions()
            }, onPrivacyPolicyClick = {
                trackingManager.trackPageLinkClick(
                    PageType.TERMS_AND_CONDITION_ACCOUNT,
                    LinkType.PRIVACY_POLICY
                )
                presenter.openPrivacyPolicy()
            }, isMembership = registration?.newsletterToggleType == NewsletterToggleType.MEMBERSHIP)
        }

        // Register and submit both send the current text to checkEmailStatus; the login button
        // only closes the screen.
        viewHolder.registerButton.setDebounceClickListener {
            viewHolder.inputLayout.editText?.let { editText ->
                presenter.checkEmailStatus(editText.text.toString())
            }
        }

        viewHolder.loginButton.setDebounceClickListener {
            presenter.closeScreen()
        }

        viewHolder.inputEditText.setOnEditorActionListener { view, actionId, event ->
            handleEditorAction(viewHolder, view, actionId, event)
        }
        // Removing the earlier watcher first keeps a rebind from stacking listeners that would
        // each call presenter.setEmail on every edit.
        emailWatcher?.let { viewHolder.inputEditText.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                presenter.setEmail(s)
            }
        }
        emailWatcher = watcher
        viewHolder.inputEditText.addTextChangedListener(watcher)
        // Starts with the address the form holds (the one typed before the registration opened).
        viewHolder.inputEditText.setText(presenter.formState.email)

        viewHolder.submitButton.setDebounceClickListener {
            viewHolder.inputLayout.editText?.text?.toString()?.let { viewString ->
                presenter.checkEmailStatus(viewString)
            }
        }

        // Uses the bind parameter position, which shadows the constructor's position. Example:
        // position 0 and presenter.currentIndex 3 give the format arguments "1" and "3", and the
        // heading then reads that text, a comma and its own title.
        val slideNumberDescription =
            context.getString(
                R.string.action_a11y_slide_number_format,
                (position + 1).toString(),
                presenter.currentIndex.toString(),
            )
        headingTextView.contentDescription =
            slideNumberDescription + ", " + headingTextView.text
    }

    override fun getLayout(): Int = R.layout.page_scroll_form

    /**
     * Mixes the same five values that equals compares, multiplying by 31 at each step, so equal
     * items get equal hashes.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + presenter.hashCode()
        result = 31 * result + loadingDecorator.hashCode()
        result = 31 * result + trackingManager.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        return "RegistrationEmailWidgetViewModel(" +
            "id=$itemId, " +
            "presenter=$presenter, " +
            "loadingDecorator=$loadingDecorator, " +
            "trackingManager=$trackingManager, " +
            "position=$position" +
            ")"
    }

    override fun initializeViewBinding(view: View): ScrollFormBinding {
        return ScrollFormBinding.bind(view)
    }

    /**
     * Detaches and forgets the watcher before the superclass unbinds, so a recycled view holder no
     * longer forwards edits to this item's presenter.
     */
    override fun unbind(viewHolder: GroupieViewHolder<ScrollFormBinding>) {
        emailWatcher?.let { viewHolder.binding.inputEditText.removeTextChangedListener(it) }
        emailWatcher = null
        super.unbind(viewHolder)
    }

    override fun onInputFocus(view: TextInputEditText) {
        super.onInputFocus(view)
    }

    override fun notifyEmailValidation(result: InputValidator.InputValidation) {
        // Any positive errorFlags shows the generic email error; zero clears it.
        if (result.errorFlags > 0) {
            inputLayout.error = context.resources?.getString(R.string.registration_email_error)
            inputLayout.isErrorEnabled = true
        } else {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
        }

        val textContent = inputLayout.editText?.text
        // Bit 4 of the error flags blocks the buttons even when the field has text
        val fieldHasContent = inputLayout.editText != null &&
            (textContent != null) && textContent.isNotEmpty() &&
            ((result.errorFlags and 4) == 0)
        nextButton.isEnabled = fieldHasContent && (inputLayout.error == null)
        registerBtn.isEnabled = fieldHasContent && (inputLayout.error == null)
    }
}
