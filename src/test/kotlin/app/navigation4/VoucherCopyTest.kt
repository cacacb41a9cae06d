/*
 * Starts the app with links that carry parameters and checks what they do. A vouchercode parameter
 * is copied to the clipboard and confirmed on screen. A gender parameter that is not a number
 * still lets the category page open.
 */
package app.navigation4

import android.content.ClipboardManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppStart
import testing.AppTestRunner

/** A link's parameters that the app keeps: a voucher code goes to the clipboard and the main screen says so. */
@RunWith(AppTestRunner::class)
class VoucherCopyTest {

    @Test
    fun voucherCodeOfALinkIsCopied() {
        val activity = AppStart.launch("landevia://home?vouchercode=SPRING10")
        // A fixed settle runs first, then the test waits for the confirmation text.
        AppStart.settle(30)
        AppStart.settleUntil { AppStart.textsOnScreen(activity).contains("Your voucher code has been copied.") }

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // primaryClip is null if nothing was copied, which fails the test through the !!.
        assertEquals("SPRING10", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(AppStart.textsOnScreen(activity).contains("Your voucher code has been copied."))
    }

    @Test
    fun aLinkWhoseGenderIsNoNumberStillOpens() {
        // gender=men is text, not a number, and the category must still open and show its
        // products.
        val activity = AppStart.launch("landevia://shop/pop?categoryId=men-shirts&gender=men")

        assertTrue(AppStart.shows(activity, "Oxford shirt"))
    }
}
