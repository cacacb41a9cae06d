package tracking

import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppStart
import testing.AppTestRunner

/** A tapped teaser of a Dynamic Yield decision: the upload worker posts its engagement to the server. */
@RunWith(AppTestRunner::class)
class EngagementUploadTest {

    @Test
    fun theDecisionOfATappedTeaserReachesTheServer() {
        val home = AppStart.launch()
        val backendLog = File("target/backend.log")
        val before = backendLog.length().toInt()
        AppStart.tap(home, "ImageTeaser")

        val received = Regex("Engagement \\d+: de/de dy-women")
        AppStart.settleUntil { received.containsMatchIn(backendLog.readText().substring(before)) }
        assertTrue(received.containsMatchIn(backendLog.readText().substring(before)))
    }
}
