/*
 * Runs the app from its launcher entry and prints what appears, with no assertions. It starts the
 * activity the package manager names as launcher and dumps its visible view tree. It then starts
 * the next activity the splash screen opened, dumps that one and any showing dialog, and writes a
 * PNG of the main window to target/screenshots. print() walks the views recursively and indents
 * each level by two spaces.
 */
package com.velvitor.gongchengfuwu

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start (mvn test -Prun): the manifest's launcher activity against the backend stand-in, its view tree and a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp : AppTestBase() {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // The package manager supplies the manifest's launcher intent. The !! makes the run fail
        // at once if there is none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash: Activity = start(intent)
        println("== ${splash.javaClass.simpleName}")
        print(splash.window.decorView, "")
        idleFor(3000)
        // After three seconds of idling, the splash screen's own next activity is read from its
        // shadow and started as the main screen.
        val main: Activity = start(shadowOf(splash).nextStartedActivity)
        // let the pages' first requests answer
        val end = System.currentTimeMillis() + 3000
        // Counts real wall-clock time rather than looper time, running the main looper every 50 ms
        // so responses that arrive on other threads get delivered.
        while (System.currentTimeMillis() < end) { idle(); Thread.sleep(50) }
        println("== ${main.javaClass.simpleName}")
        print(main.window.decorView, "")
        dialog()?.takeIf { it.isShowing }?.let { println("== dialog"); print(it.window!!.decorView, "") }
        val root = main.window.decorView
        // With w360dp-h640dp at xhdpi (2 px per dp), the configured screen is 720×1280 px. The
        // bitmap takes the decor view's measured size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and mkdirs creates target/screenshots
        // when it is missing.
        val file = File("target/screenshots/launch.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    private fun print(view: View, indent: String) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Only positive ids are looked up. runCatching drops ids that have no resource entry name,
        // so the line then prints without a #name.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // Covers TextView and its subclasses such as buttons and edit texts, and shows the text
        // only when it is non-empty.
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
