package com.dalmedor.janrisun.commanderapp

import android.os.Looper
import com.dalmedor.janrisun.commanderapp.stubs.BackendStandIn
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.time.Duration

/** The backend stand-in, at one address for the whole run (the app reads its base URL once). */
object TestBackend {
    private var backend: BackendStandIn? = null
    private var port = 0

    /** A fresh backend, with no sessions, at the address the app was pointed at. */
    fun restart() {
        stop()
        val url = BackendStandIn().also { backend = it }.start(port)
        port = URI(url).port
        System.setProperty("commander.base.url", url)
    }

    fun stop() {
        backend?.stop()
        backend = null
    }
}

/** Runs the main looper, with the app's own threads answering, until [condition] holds. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}
