/*
 * A text view tied to a Gender value that installs an accessibility delegate at construction, so
 * accessibility services report it as a RadioButton while it still draws as plain text.
 */
package app.signup.birthdate

import android.content.Context
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.priritra.landevia.core.remote.config.Gender

class GenderTextView(val gender: Gender, context: Context) : AppCompatTextView(context) {
    init {
        // The delegate is set in init, so every instance has it from creation onward.
        ViewCompat.setAccessibilityDelegate(this, RadioButtonAccessibilityDelegate())
    }

    // Announces the text view as a radio button to accessibility services
    class RadioButtonAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // The class name is set after the super call, so this value is the one left on the
            // node.
            info.setClassName(RadioButton::class.java.name)
        }
    }
}
