/*
 * Manual check that launches MainActivity against the replacement server and waits for its first
 * list to fill. It then prints every visible text and saves a PNG of the whole window.
 */
package com.android.apps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.apps.stubs.ReplacementServer
import com.android.apps.utils.prefs.Preferences
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): MainActivity with the replacement server, kept on its first screen; prints
 * the texts on screen and saves a screenshot. Run with -Dtest=Start; the normal test run skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
class Start {
    @Test
    fun start() {
        // The server is started and the preferences set up for it before the activity is built, so
        // the first requests go to it.
        val server = ReplacementServer.start()
        Preferences.INSTANCE.inject(ApplicationProvider.getApplicationContext())
        server.pointAt(Preferences.INSTANCE.default)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list_items)
        // Polls for up to 15 seconds. Each round runs main-looper work, then sleeps 50 ms so
        // background threads can deliver. The loop ends as soon as the list has a row, or at the
        // deadline with the list possibly still empty.
        val until = System.currentTimeMillis() + 15_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // About one more second of the same rounds, for work that follows the first rows.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val root = activity.window.decorView
        texts(root).forEach { println(it) }
        // The window size comes from the Config qualifiers, 411 by 820 dp at xhdpi. NATIVE
        // graphics mode makes draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the test run's working directory.
        val file = File("target/start-screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
        server.stop()
    }

    /**
     * Depth-first. A hidden view adds nothing, not even its subtree. A TextView adds its text
     * unless blank, and a group adds its children's texts in child order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
