/*
 * A ConstraintLayout composite that inflates a layout holding a TextInputLayout, a separate hint
 * TextView, clear and password-toggle buttons and a check icon, then configures them from
 * styleable attributes. Focus drives the display: gaining focus restores the saved edit-text
 * background and hides the check icon, while losing focus applies the stored error text and
 * redraws the check state. A LayoutTextWatcher shows the clear button while the focused field has
 * text. Editor-action and text listeners are wired to the inner edit text on attach and removed on
 * detach, and client editor actions are reached through a dispatch method. Errors are stored by
 * setErrorMessage and shown only on request or when focus is lost.
 */
package com.priritra.landevia.core.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.forEach
import androidx.core.view.isVisible
import app.util.getDimensionPixelSize
import com.priritra.landevia.core.R
import com.google.android.material.textfield.TextInputLayout

@OptIn(ExperimentalStdlibApi::class, ExperimentalStdlibApi::class, ExperimentalStdlibApi::class)
class ClearableTextInputLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), View.OnFocusChangeListener {

    /**
     * This comes from attribute index 7. When false, the toggle button is hidden and
     * togglePasswordVisibility returns at once.
     */
    private var passwordToggleEnabled: Boolean = false
    /**
     * This comes from attribute index 2. It gates every path that shows the clear button and also
     * feeds the right-padding choice.
     */
    private var clearButtonEnabled: Boolean = false
    /**
     * The field starts hidden, and this value is mirrored into the toggle button's selected state.
     */
    private var passwordVisible: Boolean = false

    /**
     * This is the client listener, called through dispatchEditorAction, which returns false when
     * it is null.
     */
    private var editorActionListener: TextView.OnEditorActionListener? = null
    /**
     * The client watcher is kept here so it can be removed from the edit text when it is replaced.
     */
    private var textChangedListener: TextWatcher? = null

    private var iconTint: ColorStateList? = null
    private var tintEnabled: Boolean = false

    /**
     * The edit text background is captured right after inflation. It is restored on focus gain and
     * whenever the check icon is not shown.
     */
    private var editTextBackground: Drawable? = null

    /**
     * This becomes true only for a non-empty separate hint. It turns off the floating hint and
     * selects the second top margin for the icons.
     */
    private var hintTextSet: Boolean = false

    private var showCheckIcon: Boolean = false

    lateinit var inputLayout: TextInputLayout
    private lateinit var clearButton: ImageButton
    private lateinit var passwordToggleButton: ImageButton
    private lateinit var hintTextView: TextView
    private lateinit var checkImageView: ImageView

    /**
     * This is the error waiting to be shown. It reaches the TextInputLayout only through
     * showErrorText, refreshError or focus loss.
     */
    private var errorText: CharSequence? = null

    @DrawableRes
    private var focusBackgroundResId: Int = 2131230874

    /**
     * A single instance is used so that the object added on attach is the same one removed on
     * detach.
     */
    private val textWatcher = LayoutTextWatcher(this)

    init {
        initAttributes(attrs, 0, 0)
    }

    private fun togglePasswordVisibility() {
        if (!passwordToggleEnabled) {
            return
        }

        // The cursor position is saved so it can be restored after the input type changes.
        val selection = inputLayout.editText?.selectionStart ?: 0
        passwordVisible = !passwordVisible
        passwordToggleButton.isSelected = passwordVisible

        if (passwordVisible) {
            inputLayout.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            // The typeface is reset after each change because password input types switch the
            // TextView to a monospace face.
            inputLayout.editText?.typeface = Typeface.DEFAULT
        } else {
            inputLayout.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            inputLayout.editText?.typeface = Typeface.DEFAULT
        }

        inputLayout.editText?.setSelection(selection)
    }

    /**
     * Error display is switched on only for the loop and then restored. Each LinearLayout child
     * gets the edit text's start, end and bottom padding with a zero top.
     */
    private fun adjustLinearChildPadding(inputLayout: TextInputLayout) {
        val errorEnabled = inputLayout.isErrorEnabled
        inputLayout.isErrorEnabled = true

        inputLayout.forEach {
            if (it is LinearLayout) {
                val editText = inputLayout.editText
                if (editText != null) {
                    val start = ViewCompat.getPaddingStart(editText)
                    val end = ViewCompat.getPaddingEnd(editText)
                    val top = 0
                    val bottom = inputLayout.editText?.paddingBottom ?: 0
                    ViewCompat.setPaddingRelative(it, start, top, end, bottom)
                }
            }
        }

        inputLayout.isErrorEnabled = errorEnabled
    }

    private val clearableEditText: ClearableTextInputEditText?
        get() = inputLayout.editText as? ClearableTextInputEditText

    /**
     * Inflation and view lookup must come first because every lateinit field and later step
     * depends on them. The only caller passes 0 for both style arguments.
     */
    private fun initAttributes(attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {

        View.inflate(context, 2131558619, this)

        hintTextView = findViewById(R.id.hint)
        inputLayout = findViewById(R.id.container)
        clearButton = findViewById(R.id.clear)
        passwordToggleButton = findViewById(R.id.password_toggle)
        checkImageView = findViewById(R.id.iv_check)

        adjustLinearChildPadding(inputLayout)

        clearButton.isVisible = false
        // The background is read before any focus handling can swap it, so it is the one from the
        // inflated layout.
        editTextBackground = inputLayout.editText?.background

        hintTextView.isVisible = false

        context.theme.obtainStyledAttributes(attrs, R.styleable.ClearableTextInputLayout, defStyle, defStyleRes).let {
            val attrCount = it.indexCount

            // Only attributes present in the XML are visited. Each branch matches that attribute's
            // position in the ClearableTextInputLayout styleable.
            for (i in 0 until attrCount) {

                when (val attr = it.getIndex(i)) {
                    // Input type
                    0 -> {
                        inputLayout.editText?.inputType = it.getInt(attr, 0)
                        inputLayout.editText?.typeface = Typeface.DEFAULT
                    }
                    // IME options
                    1 -> {
                        inputLayout.editText?.imeOptions = it.getInt(attr, 0)
                    }
                    // Clear button
                    2 -> {
                        clearButtonEnabled = it.getBoolean(attr, false)
                    }
                    // Icon tint
                    3 -> {
                        this.tintEnabled = true
                        this.iconTint = it.getColorStateList(attr)
                    }
                    // Floating hint
                    4 -> {
                        inputLayout.isHintEnabled = true
                        inputLayout.hint = it.getString(attr)

                        // This disables the floating hint only if index 5 was handled earlier in
                        // this loop.
                        if (hintTextSet) {
                            inputLayout.isHintEnabled = false
                        }
                    }
                    // Hint text shown in its own view
                    5 -> {
                        val hintText = it.getString(attr)

                        // A missing or empty hint leaves the hint view hidden and the
                        // floating-hint setting untouched.
                        if (hintText?.isNotEmpty() == true) {
                            hintTextSet = true
                            hintTextView.text = hintText
                            hintTextView.isVisible = hintText.isNotEmpty()
                            inputLayout.isHintEnabled = false
                        }
                    }
                    // Maximum length
                    6 -> {
                        // A missing or negative value applies no filter. For example, 20 installs
                        // a LengthFilter that stops input at 20 characters and records 20 as the
                        // counter maximum while the counter stays off.
                        val maxLength = it.getInteger(attr, -1)
                        if (maxLength >= 0) {
                            inputLayout.editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                            inputLayout.isCounterEnabled = false
                            inputLayout.counterMaxLength = maxLength
                        }
                    }
                    // Password toggle
                    7 -> {
                        passwordToggleEnabled = it.getBoolean(attr, false)
                    }
                }
            }

            it.recycle()
        }

        if (inputLayout.isHintEnabled) {
            val topMargin = context.getDimensionPixelSize(2131165796)

            (clearButton.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin

            (passwordToggleButton.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin

            (checkImageView.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin
        }

        // This runs after the floating-hint block, so when the separate hint is set its margin is
        // the one that remains.
        if (hintTextSet) {
            val topMargin1 = context.getDimensionPixelSize(2131165794)

            (clearButton.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin1

            (passwordToggleButton.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin1

            (checkImageView.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin1
        }

        passwordToggleButton.isVisible = passwordToggleEnabled

        if (tintEnabled) {
            // Each drawable is mutated before tinting so the tint stays on this button's drawable
            // and does not affect other users of the same resource. The check icon is colored
            // separately in updateCheckImage.
            val clearButtonDrawable = clearButton.drawable.mutate()
            DrawableCompat.setTintList(clearButtonDrawable, iconTint)
            clearButton.setImageDrawable(clearButtonDrawable)

            val passwordToggleDrawable = passwordToggleButton.drawable.mutate()
            DrawableCompat.setTintList(passwordToggleDrawable, iconTint)
            passwordToggleButton.setImageDrawable(passwordToggleDrawable)
        }

        passwordToggleButton.setOnClickListener(this::onPasswordToggleClicked)
        clearButton.setOnClickListener(this::onClearClicked)
        // This runs last so the padding reflects the final flags.
        updateEditTextPadding()
    }

    /**
     * The stored error is pushed to the layout, and a null error switches error display off
     * completely. The check icon and padding are then refreshed.
     */
    fun refreshError() {
        inputLayout.error = errorText
        if (errorText == null) {
            inputLayout.isErrorEnabled = false
        }

        updateCheckImage()
    }

    /**
     * The message is always stored. With showError false, any visible error is hidden. For
     * example, setErrorMessage("Required") hides the error, and losing focus later shows
     * "Required".
     */
    fun setErrorMessage(message: CharSequence?, showError: Boolean = false) {
        errorText = message

        if (showError) {
            inputLayout.error = errorText
            if (errorText == null) {
                inputLayout.isErrorEnabled = false
            }
        } else {
            inputLayout.isErrorEnabled = false
        }
    }

    val editText: EditText get() {
        // This throws if the inflated TextInputLayout holds no edit text.
        return inputLayout.editText ?: throw IllegalStateException("EditText not present.")
    }

    var onClearInputListener: OnClearInputListener?
        get() = null
        set(listener) {
        }

    fun showErrorText(message: CharSequence?) = setErrorMessage(message, true)

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) {
        // This delegates to the property setter, so the edit text is updated at once.
        onEditorActionListener = listener
    }

    fun setOnTextChangedListener(watcher: TextWatcher?) {
        onTextChangedListener = watcher
    }

    /**
     * The JVM name keeps this property setter from clashing with the setOnEditorActionListener
     * function, which has the same signature.
     */
    @set:JvmName("assignOnEditorActionListener")
    var onEditorActionListener: TextView.OnEditorActionListener?
        get() = editorActionListener
        set(listener) {
            editorActionListener = listener
            inputLayout.editText?.removeCallbacks({})
            // This replaces the dispatcher set in onAttachedToWindow until the next attach puts
            // the dispatcher back. Either way the same listener is reached.
            inputLayout.editText?.setOnEditorActionListener(listener)
        }

    @set:JvmName("assignOnTextChangedListener")
    var onTextChangedListener: TextWatcher?
        get() = textChangedListener
        set(watcher) {
            // The old watcher is removed before the new one is stored, so passing null just
            // detaches the current watcher.
            inputLayout.editText?.removeTextChangedListener(textChangedListener)
            textChangedListener = watcher

            if (watcher != null) {
                inputLayout.editText?.addTextChangedListener(textChangedListener)
            }
        }

    /**
     * Adding here and removing in onDetachedFromWindow means textWatcher is added once per attach
     * and never piles up.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        inputLayout.editText?.onFocusChangeListener = this
        inputLayout.editText?.setOnEditorActionListener(this::dispatchEditorAction)
        inputLayout.editText?.addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        inputLayout.editText?.setOnEditorActionListener(null)
        inputLayout.editText?.onFocusChangeListener = null
        inputLayout.editText?.removeTextChangedListener(textWatcher)

        super.onDetachedFromWindow()
    }

    private fun dispatchEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false when no listener is set leaves the action unconsumed, so default IME
        // handling still runs.
        return editorActionListener?.onEditorAction(v, actionId, event) ?: false
    }

    /**
     * This runs posted after focus gain. The clear button shows only if it is enabled and the text
     * is non-empty: 3 characters make it visible and 0 hide it.
     */
    private fun hideCheckImage(v: View) {
        checkImageView.visibility = View.GONE

        if (clearButtonEnabled && v is EditText) {
            clearButton.isVisible = (v.text?.length ?: 0) > 0
        }
    }

    /**
     * The check icon gets a fixed color filter. Its visibility and the edit text background both
     * follow showCheckIcon, and padding is recomputed since the right-side content changed.
     */
    private fun updateCheckImage() {
        val colorInt = ContextCompat.getColor(context, 2131099715)
        checkImageView.setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)
        checkImageView.visibility = if (showCheckIcon) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (showCheckIcon) {
            inputLayout.editText?.setBackgroundResource(focusBackgroundResId)
        } else {
            inputLayout.editText?.background = editTextBackground
        }

        updateEditTextPadding()
    }

    /**
     * When an icon can sit on the right, one of two dimensions is used, and the second one when
     * the toggle is also enabled. Otherwise the current right padding is kept, and the other three
     * sides are always preserved.
     */
    private fun updateEditTextPadding() {
        inputLayout.editText?.let {
            val paddingRight = when {
                passwordToggleEnabled && (clearButtonEnabled || showCheckIcon) -> context.getDimensionPixelSize(2131165275)
                clearButtonEnabled || showCheckIcon -> context.getDimensionPixelSize(2131165274)
                else -> it.paddingRight
            }

            it.setPadding(it.paddingLeft, it.paddingTop, paddingRight, it.paddingBottom)
        }
    }

    private fun onPasswordToggleClicked(view: View) {
        togglePasswordVisibility()
    }

    private fun onClearClicked(view: View) {
        inputLayout.editText?.text?.clear()
    }

    /**
     * On focus gain, the original background is restored and the check icon is hidden through
     * post, so the hiding runs after the current focus handling. On focus loss, the stored error
     * is shown, the clear button is hidden and the check state is redrawn.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            v.background = editTextBackground
            updateEditTextPadding()
            v.post { hideCheckImage(v) }
        } else {
            inputLayout.error = errorText
            if (errorText == null) {
                inputLayout.isErrorEnabled = false
            }
            clearButton.isVisible = false
            updateCheckImage()
        }
    }

    /**
     * Empty defaults are supplied so implementers only need to write afterTextChanged.
     */
    interface ClearableTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    interface OnClearInputListener

    // Shows the clear button while the focused field has text
    class LayoutTextWatcher(private val layout: ClearableTextInputLayout) : ClearableTextWatcher {
        /**
         * Text changes made while the field is unfocused, such as setText from code, leave the
         * clear button as it is. Only edits made while the field has focus toggle it.
         */
        override fun afterTextChanged(s: Editable?) {
            if (s == null) {
                return
            }

            if (layout.clearButtonEnabled) {
                val editText = layout.inputLayout.editText

                if (editText != null && editText.hasFocus()) {
                    layout.clearButton.isVisible = s.isNotEmpty()
                }
            }
        }
    }
}
