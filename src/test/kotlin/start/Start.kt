package start

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.AppStart

/**
 * The start command (./start [link]): the app from its launcher activity, with the link of the
 * system property "link" if one is given; it saves a screenshot to target/start.png and prints what
 * the screen shows.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class Start {
    @Test
    fun start() {
        val activity = AppStart.launch(System.getProperty("link"), System.getProperty("firstRun") == "true")
        AppStart.settle(30)
        val screenshot = File("target/start.png")
        AppStart.screenshot(activity, screenshot)
        println("Screen: ${activity.javaClass.simpleName}, screenshot: ${screenshot.absolutePath}")
        AppStart.textsOnScreen(activity).forEach { println("  $it") }
    }
}
