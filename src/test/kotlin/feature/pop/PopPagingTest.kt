package feature.pop

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import java.io.File
import java.util.Collections
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppStart
import testing.AppTestRunner

/**
 * A category's product list pages through the backend's products, 60 a page. A class of its own:
 * the paging that a test leaves running holds up the next test's list in the same process.
 */
@RunWith(AppTestRunner::class)
class PopPagingTest {

    @Test
    fun theEndOfAPageLoadsTheNextOne() {
        // Clothing holds 70 products: 60 on the first page, 10 on the second.
        val activity = AppStart.launch("landevia://shop/pop?categoryId=women-clothing")
        AppStart.settle(20)

        val lastTile = listOf("Brava", "Chino", "76,99 €")
        assertTrue(AppStart.textsOnScreen(activity).toString(), AppStart.settleUntil {
            // The grid, not the row of sub-category chips above it.
            AppStart.nodes(activity).last { SemanticsProperties.VerticalScrollAxisRange in it.config }
                .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 5000f)
            Collections.indexOfSubList(AppStart.textsOnScreen(activity), lastTile) >= 0
        })
        assertTrue(File("target/backend.log").readLines().any { it.contains("categoryId=women-clothing") && it.contains("pagenumber=2") })
    }
}
