package com.fentevik.shoppingguide.shoppingguidepro

import android.os.Looper
import backend.Backend
import device.Phone
import org.robolectric.Shadows.shadowOf
import java.nio.file.Paths

/**
 * The backend stand-in for the tests: started once on loopback (the app's ApiEngine keeps the
 * first base URL it sees), with the sample data loaded afresh for each test. Each Robolectric
 * sandbox (one per graphics mode) has its own, so each test points the JVM's settings at it.
 */
object TestBackend {
    val backend: Backend by lazy { Backend(Backend.load(SAMPLE)).also { port = it.start(0) } }
    private var port = 0

    private val SAMPLE = Paths.get("stubs/backend/sample-data.json")

    fun reset(): Backend {
        backend.db = Backend.load(SAMPLE)
        backend.sessions.clear()
        System.setProperty("api.base.url", "http://127.0.0.1:$port/")
        System.setProperty("rsa.public.key", backend.publicKey())
        // the app's picture hosts reach the stand-in as the HTTP proxy; loopback calls stay direct
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", "$port")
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

/** The phone on the login screen: the backend reset, the app launched, privacy agreed, the splash passed. */
fun loginScreen(): Phone = Phone(TestBackend.reset()).apply {
    launch()
    listOf("wait 1", "click btn_agree", "wait 4").forEach { run(it) }
}

/** Runs the user's commands, then tells what happened and what the screen shows. */
fun Phone.does(vararg commands: String): String {
    commands.forEach { run(it) }
    return events() + screen()
}

/** Signs in on the login screen (the licence box ticked once). */
fun Phone.signIn(telephone: String, password: String): String {
    does("type et_phone $telephone", "type et_pwd $password")
    if (!Regex("cb_protocol .*\\[checked]").containsMatchIn(screen())) run("click cb_protocol")
    return does("click btn_login")
}
