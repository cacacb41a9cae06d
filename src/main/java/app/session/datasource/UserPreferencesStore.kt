/*
 * Keeps the signed-in member's first name, membership id and terms flag, plus cart and wishlist
 * counts, in SharedPreferences. saveSession writes these fields from a session. getStoredUser
 * rebuilds membership data from them, and clearStoredUser removes the membership keys. All writes
 * use commit, so they are on disk once the call returns.
 */
package app.session.datasource

import android.content.SharedPreferences
import app.membership.MembershipData
import com.priritra.landevia.core.session.model.SessionData

class UserPreferencesStore(
    private val sharedPreferences: SharedPreferences,
) {
    fun getStoredUser(): MembershipData? {
        val firstName = sharedPreferences.getString(PREFS_FIRST_NAME, "")
        val membershipId = sharedPreferences.getString(PREFS_MEMBERSHIP_ID, "")
        val isTermsAccepted = sharedPreferences.getBoolean(PREFS_MEMBERSHIP_TERMS_ACCEPTED, false)

        // A missing or empty membership id means no stored user, even when a first name is saved.
        return if (membershipId.isNullOrEmpty()) {
            null
        } else {
            MembershipData(
                firstName = firstName ?: "",
                membershipId = membershipId,
                membershipTermsAccepted = isTermsAccepted
            )
        }
    }

    fun clearStoredUser() {
        sharedPreferences.edit().also {
            it.remove(PREFS_FIRST_NAME)
            it.remove(PREFS_MEMBERSHIP_ID)
            it.remove(PREFS_MEMBERSHIP_TERMS_ACCEPTED)
            it.commit()
        }
    }

    fun saveSession(sessionData: SessionData, membershipEnabled: Boolean) {
        val editor = sharedPreferences.edit()

        // An empty first name clears only the counts. Any stored membership keys stay until
        // clearStoredUser runs.
        if (sessionData.firstName.isEmpty()) {
            editor.remove(PREFS_UTILITY_CART_COUNT)
            editor.remove(PREFS_UTILITY_WISHLIST)
        } else {
            editor.putInt(PREFS_UTILITY_CART_COUNT, sessionData.basketCount)
            editor.putInt(PREFS_UTILITY_WISHLIST, sessionData.wishlistCount)

            // When membership is disabled, the counts are still saved but earlier membership
            // values are left unchanged.
            if (membershipEnabled) {
                editor.putString(PREFS_FIRST_NAME, sessionData.firstName)
                editor.putBoolean(PREFS_MEMBERSHIP_TERMS_ACCEPTED, sessionData.membershipTermsAccepted)
                editor.putString(PREFS_MEMBERSHIP_ID, sessionData.membershipId)
            }
        }
        editor.commit()
    }

    private companion object {
        const val PREFS_FIRST_NAME = "PREFS_FIRST_NAME"
        const val PREFS_MEMBERSHIP_ID = "PREFS_MEMBERSHIP_ID"
        const val PREFS_MEMBERSHIP_TERMS_ACCEPTED = "PREFS_MEMBERSHIP_TERMS_ACCEPTED"
        const val PREFS_UTILITY_CART_COUNT = "PREFS_UTILITY_CART_COUNT"
        const val PREFS_UTILITY_WISHLIST = "PREFS_UTILITY_WISHLIST"
    }
}
