package testing

import java.io.File
import java.io.IOException
import java.net.Socket
import java.net.URI

/**
 * Starts stubs/backend (its run.sh) on the port of landevia.backend.url, which the pom gives the
 * tests, once per test JVM; a backend already answering there is used as it is.
 */
object TestBackend {
    private var process: Process? = null

    @Synchronized
    fun start() {
        val port = URI(System.getProperty("landevia.backend.url") ?: return).port
        if (answers(port)) return
        val log = File("target/backend.log")
        process = ProcessBuilder("sh", "stubs/backend/run.sh", port.toString())
            .redirectErrorStream(true).redirectOutput(log).start()
        Runtime.getRuntime().addShutdownHook(Thread { process?.destroy() })
        val deadline = System.currentTimeMillis() + 120_000
        while (!answers(port)) {
            check(process!!.isAlive && System.currentTimeMillis() < deadline) { "stubs/backend did not start: ${log.readText()}" }
            Thread.sleep(200)
        }
    }

    private fun answers(port: Int) = try {
        Socket("localhost", port).close()
        true
    } catch (e: IOException) {
        false
    }
}
