/*
 * Checks, on a real SharedPreferences file in the Robolectric app context, that the birthday
 * banner's dismiss count is kept separately for each customer id.
 */
package app.myaccount.datasource

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class BannerPreferencesTest {

    private val preferences = BannerPreferences(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("banners", Context.MODE_PRIVATE)
    )

    @Test
    fun dismissCountsAreKeptPerCustomer() {
        // Two increments for id "42" add up to 2, while id "7", which was never incremented, reads
        // 0.
        preferences.incrementBirthdayBannerDismissCount("42")
        preferences.incrementBirthdayBannerDismissCount("42")

        assertEquals(2L, preferences.getBirthdayBannerDismissingNumber("42"))
        assertEquals(0L, preferences.getBirthdayBannerDismissingNumber("7"))
    }
}
