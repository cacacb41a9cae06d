/*
 * Lists card providers with their logo drawables and looks one up by name.
 */
package app.membership2

import androidx.annotation.DrawableRes
import myaccount.Drawables

enum class CardProvider(@DrawableRes val logoRes: Int) {
    PAYBACK(Drawables.paybackLogo);

    companion object {
        fun findByName(name: String?): CardProvider? {
            // Matching ignores case; a null or unmatched name returns null.
            return values().firstOrNull { it.name.equals(name, ignoreCase = true) }
        }
    }
}
