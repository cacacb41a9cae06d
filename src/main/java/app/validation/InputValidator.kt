/*
 * Runs email, name and password checks and records each failed check as one bit of an Int,
 * alongside whether the text has a space and, for names, the rejected characters. The email
 * pattern and name rule come from the caller, and the password rules come from Constants;
 * InputValidation derives isValid and the failure count from the bits.
 */
package app.validation

import com.priritra.landevia.core.remote.config.Constants
import java.util.regex.Pattern

object InputValidator {
    val instance: InputValidator
        get() = this


    fun validateEmail(email: CharSequence, validation: Pattern): InputValidation {
        // Empty input gives a result with no flags, so isValid is true; name and password do the
        // same.
        if (email.isEmpty()) return InputValidation()

        // Bit 0 (value 1) means the pattern does not match the whole text; spaces set no flag.
        return InputValidation(
            containsSpaces = email.contains(" "),
            errorFlags = if (!validation.matcher(email).matches()) 1 else 0
        )
    }

    fun validateName(
        name: CharSequence,
        validation: Regex,
        minMaxLength: Pair<Int, Int>
    ): InputValidation {
        if (name.isEmpty()) return InputValidation()

        // Deleting each match leaves the rejected characters: with the rule [A-Za-z], "Ann3!"
        // leaves ['3', '!'].
        val invalidCharacters = validation.replace(name, "").toList()
        val containsSpaces = name.contains(" ")
        val minimumLength = minMaxLength.first
        val maximumLength = minMaxLength.second
        val isRightLength = name.length in minimumLength..maximumLength
        var errorFlags = 0
        if (invalidCharacters.isNotEmpty()) errorFlags = errorFlags or (1 shl 1)
        // Bit 1 (2) flags rejected characters and bit 2 (4) a length outside the inclusive range,
        // so "Ann3!" with limits 2..4 gives 6.
        if (!isRightLength) errorFlags = errorFlags or (1 shl 2)

        return InputValidation(
            invalidCharacters,
            containsSpaces,
            errorFlags
        )
    }

    fun validatePassword(password: CharSequence): InputValidation {
        if (password.isEmpty()) return InputValidation()

        val passwordCapitalLettersValidation = Constants.regexPasswordCapitalLettersValidation
        val passwordDigitsValidation = Constants.regexPasswordDigitsValidation
        val passwordLetterValidation = Constants.regexPasswordLetterValidation
        val passwordSpecialChars = Constants.regexPasswordSpecialChars

        val containsSpaces = password.contains(" ")
        // Each pattern describes one kind of character that must occur somewhere in the password.
        val containsCapitalLetters = passwordCapitalLettersValidation.containsMatchIn(password)
        val containsNumbersAndLetters =
            passwordDigitsValidation.containsMatchIn(password) && passwordLetterValidation.containsMatchIn(password)
        val containsSpecialChars = passwordSpecialChars.containsMatchIn(password)
        // Inclusive; bit 2 is the same length flag that names use.
        val rightLength = password.length in 8..30

        var errorFlags = 0
        if (!rightLength) errorFlags = errorFlags or (1 shl 2)
        if (!containsCapitalLetters) errorFlags = errorFlags or (1 shl 3)
        if (!containsNumbersAndLetters) errorFlags = errorFlags or (1 shl 4)
        // Failing only the capital and special-character checks gives 8 or 32 = 40, so
        // errorCount() is 2.
        if (!containsSpecialChars) errorFlags = errorFlags or (1 shl 5)

        return InputValidation(
            emptyList(),
            containsSpaces,
            errorFlags
        )
    }

    class InputValidation(
        val invalidCharacters: List<Char> = emptyList(),
        val containsSpaces: Boolean = false,
        val errorFlags: Int = 0,
    ) {
        /**
         * Read from errorFlags only, so containsSpaces never affects it.
         */
        val isValid = errorFlags == 0

        /** How many of the checks failed. */
        fun errorCount(): Int = Integer.bitCount(errorFlags)

        /**
         * Equality and hashCode both use exactly the three constructor fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InputValidation) return false

            if (invalidCharacters != other.invalidCharacters) return false
            if (containsSpaces != other.containsSpaces) return false
            if (errorFlags != other.errorFlags) return false

            return true
        }

        override fun hashCode(): Int {
            var result = invalidCharacters.hashCode()
            result = 31 * result + containsSpaces.hashCode()
            result = 31 * result + errorFlags.hashCode()
            return result
        }

        override fun toString(): String {
            return "InputValidation(invalidCharacters=$invalidCharacters, containsSpaces=$containsSpaces, errorFlags=$errorFlags)"
        }
    }
}
