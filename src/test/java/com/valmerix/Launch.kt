/*
 * Runs both screens under Robolectric against ApiServer and prints what each view model received.
 * The first login starts ApiServer and points api.url at it. That must happen before RestClient is
 * first used, because RestClient reads the property only once. await drives the main looper while
 * it polls, so posted callbacks and toasts run during the wait. events reads back the lines that
 * FirebaseAnalytics writes to the log.
 */
package com.valmerix

import android.content.Intent
import android.os.Looper
import com.valmerix.server.ApiServer
import com.valmerix.ui.activities.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Port 0 lets the system pick a free port, and ApiServer.start returns the bound one. The lazy
 * value is setProperty's previous value and goes unused; only the side effect matters.
 */
private val server by lazy { System.setProperty("api.url", "http://127.0.0.1:${ApiServer.start(0)}/") }

// Starts the stand-in server once; stores the token as the login would.
fun login(token: String?) {
    server
    // commit writes synchronously, and a null token removes the key, so getString then gives null.
    RuntimeEnvironment.getApplication().getSharedPreferences("user_cache", 0).edit().putString("token", token).commit()
}

fun await(done: () -> Boolean) {
    // Ten-second limit: once it passes, check throws IllegalStateException and fails the test.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end)
        Thread.sleep(20)
        // idle runs the tasks posted to the main looper, such as runOnUiThread toasts.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

/** The start: Android's part for both screens, with -D userId, sourceUrl, categoryId, catId and token. */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test fun start() {
        ShadowLog.stream = System.out
        fun arg(name: String, default: String): String = System.getProperty(name, default)
        // Each -D property overrides its default; for example, -DcatId=9 makes the purchases
        // screen send catId 9.
        login(arg("token", "demo-token"))
        val profile = buildActivity(NewCompProfileActivity::class.java, Intent().putExtra("userId", arg("userId", "42"))
            .putExtra("sourceUrl", arg("sourceUrl", "https://learnova.app/u/42")).putExtra("categoryId", arg("categoryId", "7").toInt())).setup().get()
        val purchases = buildActivity(MyPurchasesActivityK::class.java, Intent().putExtra("catId", arg("catId", "7").toInt())).setup().get()
        // Five answers are the four start requests plus categoryCourses, which runs because
        // categoryId is always put here.
        await { profile.commonViewModel().answers.size == 5 && purchases.profileViewModel.answers.size == 1 }
        println("NewCompProfileActivity got ${profile.commonViewModel().answers}\nMyPurchasesActivityK got ${purchases.profileViewModel.answers}")
    }
}
