package com.fentevik.shoppingguide.shoppingguidepro

import android.os.Looper
import backend.Backend
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

/**
 * The backend stand-in for the tests: started once on loopback (the app's ApiEngine keeps the
 * first base URL it sees), with the sample data loaded afresh for each test.
 */
object TestBackend {
    val backend: Backend by lazy {
        Backend(Backend.load(SAMPLE)).also {
            val port = it.start(0)
            System.setProperty("api.base.url", "http://127.0.0.1:$port/")
        }
    }

    private val SAMPLE = Paths.get("stubs/backend/sample-data.json")

    fun reset(): Backend {
        backend.db = Backend.load(SAMPLE)
        backend.sessions.clear()
        return backend
    }

    /** Runs the main looper until [done] holds: replies arrive from the io threads. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
