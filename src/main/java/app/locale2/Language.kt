/*
 * Serializable language entry; empty is a blank placeholder instance.
 */
package app.locale2

import java.io.Serializable

data class Language(
    val languageIso: String,
    val languageName: String
): Serializable {
    companion object {
        val empty = Language(languageIso = "", languageName = "")
    }
}
