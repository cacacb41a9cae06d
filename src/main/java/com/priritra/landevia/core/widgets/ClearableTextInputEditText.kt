/*
 * An edit text that wraps its background drawable once and tints it with one of two color lists,
 * picking the list from a checked flag. The setters only store flags, so a new tint shows up the
 * next time refreshDrawableState runs. While the error flag is set or the view has focus, the tint
 * is left as it was.
 */
package com.priritra.landevia.core.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.textfield.TextInputEditText

class ClearableTextInputEditText : TextInputEditText {

    private var backgroundDrawable: Drawable? = null
    private var normalTint: ColorStateList? = null
    private var checkedTint: ColorStateList? = null

    private var checked: Boolean = false
    private var errorEnabled: Boolean = false

    /**
     * Only this two-argument constructor is declared, so the view is built from XML with an
     * attribute set, and tint setup runs after the superclass has set the background.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initTint()
    }

    private fun initTint() {
        // The wrapped background is kept so later tint calls act on it, and the unchecked tint is
        // applied at construction.
        backgroundDrawable = DrawableCompat.wrap(background)
        // Tint used while not checked
        normalTint = ContextCompat.getColorStateList(context, 2131100510)
        // Tint used while checked
        checkedTint = ContextCompat.getColorStateList(context, 2131100511)
        backgroundDrawable?.let { DrawableCompat.setTintList(it, normalTint) }
    }

    override fun refreshDrawableState() {
        super.refreshDrawableState()

        // While the error flag is set, neither branch runs. While the view is focused, the last
        // tint also stays until focus leaves.
        if (!errorEnabled) {
            if (checked && !isFocused) {
                backgroundDrawable?.let {
                    // The mode is set to SRC_OVER before the list is swapped and back to SRC_IN
                    // afterwards, so the end state is the new list in SRC_IN mode.
                    DrawableCompat.setTintMode(it, PorterDuff.Mode.SRC_OVER)
                    DrawableCompat.setTintList(it, checkedTint)
                    DrawableCompat.setTintMode(it, PorterDuff.Mode.SRC_IN)
                }
            } else if (!isFocused) {
                backgroundDrawable?.let {
                    DrawableCompat.setTintMode(it, PorterDuff.Mode.SRC_OVER)
                    DrawableCompat.setTintList(it, normalTint)
                    DrawableCompat.setTintMode(it, PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }

    /**
     * This only stores the flag. The tint changes on the next refreshDrawableState call.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    fun setErrorEnabled(errorEnabled: Boolean) {
        this.errorEnabled = errorEnabled
    }
}
