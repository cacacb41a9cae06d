/*
 * Checks the shop tab against the test backend. Native graphics mode is on, so the screen can be
 * drawn into a bitmap and its pixels read. The first test goes from the category tree to a product
 * list, checking the row's drawn text and the list's arguments. The second opens the list by deep
 * link, applies a brand filter and a low-price sort, and checks the order of the products and the
 * colour of the original price.
 */
package app.category.tree

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import app.navigation4.MainTab
import feature.pop.PopFragment
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import testing.AppStart
import testing.AppTestRunner

/** The shop tab: the category tree, a category's products, and their filters and order. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShopTabTest {

    @Test
    fun aLeafOfTheTreeOpensItsProducts() {
        val activity = AppStart.launch()
        AppStart.tap(activity, MainTab.SEARCH.tabId)
        // Tree rows are matched by prefix, because their description starts with the name and a
        // comma and continues with further text.
        AppStart.settleUntil { AppStart.textsOnScreen(activity).any { it.startsWith("Clothing ,") } }
        // The row's name is drawn dark on the row's white: the left half of its middle holds dark pixels.
        val row = AppStart.nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull()?.startsWith("Clothing ,") == true }.boundsInWindow
        // Draws the whole decor view into an ARGB bitmap. The native graphics mode is what gives
        // it real pixels.
        val screen = activity.window.decorView.let { view -> Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) } }
        // Samples the left half of the row's middle third. For example, a row spanning x 0..1080
        // and y 300..450 gives x 0..539 and y 350..399.
        val pixels = (row.left.toInt() until row.center.x.toInt()).flatMap { x -> (row.top + row.height / 3).toInt().until((row.bottom - row.height / 3).toInt()).map { y -> screen.getPixel(x, y) } }
        // A pixel with luminance under 0.2 counts as dark, and a single dark pixel is enough to
        // pass.
        assertTrue(pixels.any { Color(it).luminance() < 0.2f })
        AppStart.click(activity) { it.startsWith("Clothing ,") }
        AppStart.click(activity, 30) { it.startsWith("Dresses ,") }
        // The category's products from the backend.
        AppStart.settleUntil { AppStart.current(activity) is PopFragment && AppStart.textsOnScreen(activity).contains("Tessin") }

        val list = AppStart.current(activity) as PopFragment
        // The leaf's category id reaches the product list through its arguments.
        assertEquals("women-dresses", list.arguments!!.getString("args_pop_ipim_id"))
        assertTrue(AppStart.textsOnScreen(activity).containsAll(listOf("Dresses", "Tessin", "Linen dress", "59,99 €")))
    }

    @Test
    fun aFilterAndASortReloadTheList() {
        val activity = AppStart.launch("landevia://shop/pop?categoryId=women-dresses")
        AppStart.settle(20)
        AppStart.click(activity, 30) { it == "Filters" }
        AppStart.click(activity) { it == "Brand" }
        AppStart.click(activity, 20) { it == "Okra (6)" }
        AppStart.click(activity) { it == "Price - low" }
        AppStart.click(activity, 30) { it == "Show 6 products" }
        // The filtered and sorted products from the backend.
        AppStart.settleUntil { Collections.indexOfSubList(AppStart.textsOnScreen(activity), listOf("Trousers", "Okra", "Midi dress", "29,99 €")) >= 0 }

        // Reached only once the four texts appear consecutively in this order.
        val texts = AppStart.textsOnScreen(activity)
        assertTrue(AppStart.current(activity) is PopFragment)
        // The three texts right after "Trousers" must be the brand, name and price of the first
        // product that remains after filtering and sorting.
        assertEquals(listOf("Okra", "Midi dress", "29,99 €"), texts.subList(texts.indexOf("Trousers") + 1, texts.indexOf("Trousers") + 4))
        // The brand filter removed the first test's product.
        assertFalse(texts.contains("Tessin"))
        // merged = false searches the unmerged nodes, so it finds the price's own text node rather
        // than the product card that merges it.
        val originalPrice = AppStart.nodes(activity, merged = false).first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text?.startsWith("Original price") == true }
        // Reads the laid-out text style through the GetTextLayoutResult action, which fills the
        // list with exactly one result.
        assertEquals(Color.Black, mutableListOf<TextLayoutResult>().also { originalPrice.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single().layoutInput.style.color)
    }
}
