package testing

import java.io.File
import java.net.ServerSocket

/**
 * Starts stubs/backend (its run.sh) once per test JVM on a free port of this machine, and points the
 * app's backend and web shop at it through landevia.backend.url, before the app reads it. The
 * runner starts it before each test's Application; the sandbox's copy of this object finds it running.
 */
object TestBackend {

    val url: String by lazy {
        System.getProperty("landevia.backend.url")?.let { return@lazy it }
        val port = ServerSocket(0).use { it.localPort }
        val process = ProcessBuilder("sh", "stubs/backend/run.sh", port.toString()).redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val output = process.inputStream.bufferedReader()
        while (true) {
            val line = output.readLine() ?: error("stubs/backend did not start")
            if (line.startsWith("Backend listening")) break
        }
        Thread { output.forEachLine { File("target/backend.log").appendText(it + "\n") } }.apply { isDaemon = true }.start()
        "http://localhost:$port".also { System.setProperty("landevia.backend.url", it) }
    }

    fun start() {
        url
    }
}
