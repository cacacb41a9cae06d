package app.home

import java.io.File
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

/**
 * The backend replacement (stubs/backend/run.sh) on a free port of this machine, for the tests that
 * call it.
 */
class TestBackend private constructor(private val process: Process, port: Int) {
    val url = "http://localhost:$port/"

    fun stop() {
        process.destroy()
        process.waitFor(10, TimeUnit.SECONDS)
    }

    companion object {
        fun start(): TestBackend {
            val port = ServerSocket(0).use { it.localPort }
            val process = ProcessBuilder("sh", "stubs/backend/run.sh", port.toString())
                .directory(File(System.getProperty("user.dir")))
                .redirectErrorStream(true)
                .start()
            val output = process.inputStream.bufferedReader()
            while (true) {
                val line = output.readLine() ?: error("The backend did not start")
                if (line.startsWith("Backend listening")) break
            }
            Thread { output.forEachLine { } }.apply { isDaemon = true }.start()
            return TestBackend(process, port)
        }
    }
}
