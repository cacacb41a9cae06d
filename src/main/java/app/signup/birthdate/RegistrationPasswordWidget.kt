/*
 * Shows the password step of an account sign-up sequence as a Groupie view-binding item that also
 * acts as a PasswordValidationView. bind forwards every edit of the password input to the
 * presenter through one tracked text watcher. It also chooses between a next button and a register
 * button by asking the presenter whether the bound position is the last index. updatePasswordRules
 * turns an InputValidation into four results: the input's error text, one check view per satisfied
 * rule, four progress bars filled to the count of satisfied rules, and the register button's
 * enabled state. unbind detaches the watcher so a recycled holder no longer reports edits.
 */
package app.signup.birthdate

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.account.signup.AccountSignUpSlidePresenter
import app.ui.binding.ProfileBinding
import app.validation.InputValidator.InputValidation
import com.priritra.landevia.view.main.setDebounceClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import core.loading.LoadingDecorator
import androidx.core.view.ViewCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * The constructor's position is read only by equals, hashCode and toString, because bind and
 * handleEditorAction use the position passed to bind.
 */
class RegistrationPasswordWidget(
    private val id: String,
    val presenter: AccountSignUpSlidePresenter,
    val loadingDecorator: LoadingDecorator,
    private val position: Int
) : BindableItem<ProfileBinding>(), PasswordValidationView {

    /**
     * These lateinit fields are set in createViewHolder and again in bind. Any method that reads
     * them before a holder exists throws UninitializedPropertyAccessException. They hold the views
     * of the most recently bound holder.
     */
    private lateinit var context: Context
    private lateinit var inputLayout: TextInputLayout
    private lateinit var inputEditText: TextInputEditText

    private lateinit var nextButton: Button
    private lateinit var registerButton: Button

    /**
     * Each rule view is VISIBLE when its rule is met and INVISIBLE when its error bit is set, and
     * the number of visible ones is what the progress bars fill to.
     */
    private lateinit var capitalLettersCheckView: View
    private lateinit var specialCharsCheckView: View
    private lateinit var digitsCheckView: View
    private lateinit var minLengthCheckView: View

    private lateinit var composeView: ComposeView

    /**
     * The watcher added by the latest bind, kept so the next bind or unbind can remove it; null
     * after unbind.
     */
    private var passwordWatcher: TextWatcher? = null

    override fun getLayout(): Int {
        return R.layout.fragment_password_widget
    }

    override fun initializeViewBinding(view: View): ProfileBinding {
        return ProfileBinding.bind(view)
    }
    /**
     * One bar per password rule, filled from the left by updateProgressBars.
     */
    private lateinit var progressBar1View: ProgressBar
    private lateinit var progressBar2View: ProgressBar
    private lateinit var progressBar3View: ProgressBar
    private lateinit var progressBar4View: ProgressBar
    private lateinit var headingTextView: TextView

    /**
     * Finding the views before super builds the holder makes the lateinit fields usable as soon as
     * a holder exists, even before bind runs.
     */
    override fun createViewHolder(itemView: View): GroupieViewHolder<ProfileBinding> {
        findViews(itemView)
        return super.createViewHolder(itemView)
    }

    private fun findViews(itemView: View) {
        // Kept for the error-message and accessibility string lookups.
        context = itemView.context
        composeView = itemView.findViewById(R.id.newsletterButton)
        inputLayout = itemView.findViewById(R.id.registration_password_widget_input_layout)
        nextButton = itemView.findViewById(R.id.nextButton)
        registerButton = itemView.findViewById(R.id.saveNextButton)
        inputEditText = itemView.findViewById(R.id.registration_password_widget_input)

        capitalLettersCheckView = itemView.findViewById(R.id.capital_letters)
        specialCharsCheckView = itemView.findViewById(R.id.special_char)
        digitsCheckView = itemView.findViewById(R.id.digits_count)
        minLengthCheckView = itemView.findViewById(R.id.min_length_count)

        progressBar1View = itemView.findViewById(R.id.progressBar1)
        progressBar2View = itemView.findViewById(R.id.progressBar2)
        progressBar3View = itemView.findViewById(R.id.progressBar3)
        progressBar4View = itemView.findViewById(R.id.progressBar4)
        headingTextView = itemView.findViewById(R.id.registration_password_widget_heading_view)
    }

    /**
     * Leaves the first validChecksAfter bars at 100 and the rest at 0, animating only the bar at
     * the boundary. Rising from 1 to 3: bar 4 is reset, bars 1 and 2 are set instantly, and bar 3
     * animates to 100. Falling from 3 to 1: bars 3 and 4 are reset, bar 1 is set, and bar 2
     * animates to 0. Counts must stay within 0 to 4 or the indexing throws.
     */
    private fun updateProgressBars(validChecksBefore: Int, validChecksAfter: Int) {
        // An unchanged count leaves the bars alone, so no animation replays.
        if (validChecksBefore == validChecksAfter) return
        val increase = validChecksBefore < validChecksAfter
        val progressBars = listOf(progressBar1View, progressBar2View, progressBar3View, progressBar4View)

        // Bars past the animated one are reset first so they never stay filled.
        progressBars.drop(if (increase) validChecksAfter else validChecksAfter + 1)
            .forEach { it.setProgress(0, false) }

        if (validChecksAfter > 0) {
            progressBars.subList(0, if (increase) validChecksAfter - 1 else validChecksAfter)
                .forEach { it.setProgress(100, false) }
        }

        if (increase) {
            // A rise means validChecksAfter exceeds validChecksBefore, so it is at least 1 and
            // this index is the newly met rule's bar.
            progressBars[validChecksAfter - 1].setProgress(100, true)
        } else {
            // A fall leaves validChecksAfter at 3 or less, so this index is in range and names the
            // first bar that no longer counts.
            progressBars[validChecksAfter].setProgress(0, true)
        }
    }

    /**
     * Only action id 5 is handled, and it is consumed even when nothing else happens. Work is done
     * only when the binding's layout shows no error and the text is not blank. On the last index
     * this shows loading and registers; otherwise it calls refreshView. Any other id returns
     * false, so the editor keeps its default handling.
     */
    private fun handleEditorAction(
        viewBinding: ProfileBinding,
        position: Int,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == 5) {
            viewBinding.input.text?.let { input ->
                if (!viewBinding.inputLayout.isErrorEnabled && !input.isBlank()) {
                    if (presenter.isLastIndex(position)) {
                        loadingDecorator.showLoading()
                        presenter.registerAccount()
                    } else {
                        presenter.refreshView()
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Enabled only when the input has non-empty text and the layout has no error; a missing edit
     * text or null text leaves the button disabled.
     */
    private fun updateRegisterButton() {
        registerButton.isEnabled = inputLayout.editText?.text?.let { it.isNotEmpty() && inputLayout.getError() == null } == true
    }

    // PasswordValidationView overrides
    override fun onPasswordValidated(result: InputValidation) {}
    override fun notifyEmailValidation(result: InputValidation) {}

    override fun updatePasswordRules(result: InputValidation) {
        val rulesList = listOf(minLengthCheckView, capitalLettersCheckView, specialCharsCheckView, digitsCheckView)
        // Counted before any visibility changes, so the bars compare the previous result's rule
        // count with this one.
        val beforeValidationsCount = rulesList.count { it.visibility == View.VISIBLE }

        // Check for space and general errors
        if (result.containsSpaces || result.errorFlags > 0) {
            // Set the error message based on different conditions
            inputLayout.error = when {
                // The space message is chosen when containsSpaces is true or bit 2 is set;
                // otherwise the generic empty message is used. The rule checks below may overwrite
                // either one.
                result.containsSpaces || result.errorFlags and 2 > 0 -> context.resources.getString(R.string.PASSWORD_ERROR_SPACE)
                else -> context.resources.getString(R.string.PASSWORD_ERROR_EMPTY)
            }
            inputLayout.isErrorEnabled = true
        } else {
            // Clear the error if everything is fine
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
        }

        // Update visibility based on error flags (4 length, 8 capitals, 0x20 symbols, 0x10 digits)
        minLengthCheckView.visibility = if (result.errorFlags and 4 > 0) {
            // Each rule check can overwrite the error text, so when several bits are set the last
            // one wins, in the order length, uppercase, symbols, digits. Example: errorFlags 0x14
            // first sets the empty message, then shortness, then digits, which is what stays.
            inputLayout.error = context.resources.getString(R.string.PASSWORD_ERROR_SHORTNESS)
            View.INVISIBLE
        } else View.VISIBLE

        capitalLettersCheckView.visibility = if (result.errorFlags and 8 > 0) {
            inputLayout.error = context.resources.getString(R.string.PASSWORD_ERROR_UPPERCASE)
            View.INVISIBLE
        } else View.VISIBLE

        specialCharsCheckView.visibility = if (result.errorFlags and 0x20 > 0) {
            inputLayout.error = context.resources.getString(R.string.PASSWORD_ERROR_SYMBOLS)
            View.INVISIBLE
        } else View.VISIBLE

        digitsCheckView.visibility = if (result.errorFlags and 0x10 > 0) {
            inputLayout.error = context.resources.getString(R.string.PASSWORD_ERROR_DIGITS)
            View.INVISIBLE
        } else View.VISIBLE

        // Counted again after all four updates, so the bars reflect this result.
        val afterValidationsCount = rulesList.count { it.visibility == View.VISIBLE }
        updateProgressBars(beforeValidationsCount, afterValidationsCount)

        inputLayout.editText?.text?.let { text ->
            if (text.isEmpty()) {
                // This hides every rule view after the bars were updated. The bars therefore keep
                // this result's count, while the next call starts its before count from zero.
                rulesList.forEach { it.visibility = View.INVISIBLE }
            }
        }

        // Runs last because it reads the error text settled above.
        updateRegisterButton()
    }

    override fun onPasswordCheckFailed(result: InputValidation) {

    }

    /**
     * Needs the views of a created holder. It moves focus to the input, puts the cursor at the end
     * and requests the soft keyboard through the interface defaults.
     */
    override fun focusPasswordField() {
        focusInput(inputEditText)
    }

    override fun showServerErrors(error: Map<String, String>) {
    }


    /**
     * Compares the same four values that hashCode combines, so equal items hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegistrationPasswordWidget) return false
        if (id != other.id) return false
        if (presenter != other.presenter) return false
        if (loadingDecorator != other.loadingDecorator) return false
        if (position != other.position) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + presenter.hashCode()
        result = 31 * result + loadingDecorator.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    override fun bind(viewBinding: ProfileBinding, position: Int) {
        // Refreshes the lateinit fields from this binding, since the item may be bound to a
        // different holder than the one it last created.
        findViews(viewBinding.root)

        viewBinding.composeView.setContent {
            val registerConfig = presenter.configurationManager.applicationConfiguration.registration
            // Newsletter content is composed only when a registration config with a non-null
            // newsletterToggleType exists; the !! below re-reads that same config.
            if (registerConfig?.newsletterToggleType != null) {
                Newsletter(
                    setNews = { presenter.setNewsletter(it) },
                    hasNews = presenter.signUpData.hasNewsletter,
                    newsletterType = presenter.configurationManager.applicationConfiguration.registration!!.newsletterToggleType,
                    isEmailAvailable = presenter.isEmailAvailable
                )
            }
        }

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is skipped; every other change goes to presenter.setPassword.
                s?.let { editable ->
                    presenter.setPassword(editable)
                }
            }
        }
        // Removing the tracked watcher before adding the new one keeps a rebind from stacking a
        // second watcher on the same input.
        passwordWatcher?.let { viewBinding.input.removeTextChangedListener(it) }
        passwordWatcher = watcher
        viewBinding.input.addTextChangedListener(watcher)

        // The position passed to bind decides which single button is visible.
        if (presenter.isLastIndex(position)) {
            viewBinding.submitButton.visibility = View.GONE
            viewBinding.registerButton.visibility = View.VISIBLE
            viewBinding.registerButton.setDebounceClickListener {
                // Loading is shown before registerAccount, the same order as the editor action
                // path.
                loadingDecorator.showLoading()
                presenter.registerAccount()
            }
        } else {
            viewBinding.submitButton.visibility = View.VISIBLE
            viewBinding.registerButton.visibility = View.GONE
            viewBinding.submitButton.setDebounceClickListener {
                presenter.refreshView()
            }
        }

        viewBinding.input.setOnEditorActionListener { view, actionId, event ->
            handleEditorAction(viewBinding, position, view, actionId, event)
        }

        // Sets the hint text that accessibility services read each time the input's node info is
        // built.
        ViewCompat.setAccessibilityDelegate(inputEditText, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val labelText = context.getString(R.string.a11y_password)
                info.hintText = labelText
            }
        })

        updateRegisterButton()

        // The step string gets position + 1 and the presenter's current index, followed by ", "
        // and the visible heading; for example, position 1 passes "2" as the first argument.
        val text = context.getString(R.string.a11y_password_step, (position + 1).toString(), presenter.getCurrentIndex().toString()) + ", "
        headingTextView.contentDescription = text + headingTextView.text

    }

    fun focusInput(editText: TextInputEditText) {
        // Hands this item and the field to the interface's shared default.
        PasswordValidationView.PasswordValidationViewDefaults.focusInput(this, editText)
    }

    override fun unbind(viewHolder: GroupieViewHolder<ProfileBinding>) {
        // The watcher is removed from the input of the holder being unbound, before super.unbind.
        // Clearing the field keeps the next bind from trying to remove it again.
        passwordWatcher?.let { viewHolder.binding.input.removeTextChangedListener(it) }
        passwordWatcher = null
        super.unbind(viewHolder)
    }

    override fun toString(): String {
        // Prints the same four values that equals and hashCode use.
        return "RegistrationPasswordWidgetViewModel(id=$id, presenter=$presenter, loadingDecorator=$loadingDecorator, position=$position)"
    }
}
