package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The start command (see README): the Application from the manifest, then the launcher activity, or
 * the activity whose intent filter takes the deep link given as -Dstart.deeplink=..., followed
 * through every activity it starts. Prints the visible texts of the last one and saves its window as
 * a PNG (-Dstart.png=..., default target/start.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Frames wait for the clock (an endless animation would otherwise keep the looper from going idle);
        // settle() lets them and the app's background work run for a while.
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("START application ${app.javaClass.name}")
        // As on a phone, the manifest's content providers start with the process, before the first screen.
        startProviders(app)
        val deepLink = System.getProperty("start.deeplink").orEmpty()
        val first = if (deepLink.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).addCategory(Intent.CATEGORY_BROWSABLE)
        }.setPackage(app.packageName)

        var activity = launch(app, first)
        // Follows the activities that each one starts (the splash hands over and finishes).
        repeat(MAX_HOPS) {
            settle()
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
            if (next == null) return@repeat
            activity = launch(app, next)
        }
        settle()

        println("START screen ${activity.javaClass.name}")
        val root = activity.window.decorView
        visibleTexts(root).forEach { println("TEXT $it") }
        val png = File(System.getProperty("start.png") ?: "target/start.png")
        savePng(root, png)
        println("START picture ${png.absolutePath}")
    }

    private fun settle() = repeat(SETTLE_STEPS) {
        Thread.sleep(SETTLE_STEP_MS)
        ShadowLooper.idleMainLooper(SETTLE_STEP_MS, TimeUnit.MILLISECONDS)
    }

    private fun launch(app: Application, intent: Intent): Activity {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: error("No activity of the manifest takes $intent")
        println("START launching ${info.name} for $intent")
        val type = Class.forName(info.name).asSubclass(Activity::class.java)
        val controller: ActivityController<out Activity> =
            Robolectric.buildActivity(type, Intent(intent).setClassName(app, info.name))
        return controller.setup().get()
    }

    companion object {
        private const val MAX_HOPS = 5
        private const val SETTLE_STEPS = 20
        private const val SETTLE_STEP_MS = 100L

        /** The backend replacement first: the Application's start fetches the app's settings from it. */
        @JvmStatic
        @BeforeClass
        fun backendFirst() {
            BackendServer.ensureStarted()
        }

        /**
         * Starts the manifest's content providers (androidx.startup's InitializationProvider starts the
         * process lifecycle): Robolectric creates one only when the resolver is first asked for it.
         */
        fun startProviders(app: Application) {
            val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
            info.providers?.forEach { provider ->
                // An authorities attribute may name several, separated by semicolons: one is enough.
                app.contentResolver.acquireContentProviderClient(provider.authority.split(";")[0])?.close()
            }
        }

        /** Texts a user sees: shown text views, and the accessibility tree (Compose) of the others. */
        fun visibleTexts(root: View): List<String> {
            val texts = mutableListOf<String>()
            fun walk(view: View) {
                if (view.visibility != View.VISIBLE) return
                if (view is TextView) {
                    view.text?.toString()?.takeIf { it.isNotBlank() }?.let(texts::add)
                    return
                }
                // A Compose host is a ViewGroup too: its texts come only through its node provider.
                view.accessibilityNodeProvider?.let { provider ->
                    collect(provider.createAccessibilityNodeInfo(View.NO_ID), provider, texts, mutableSetOf(View.NO_ID))
                }
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(root)
            return texts
        }

        private fun collect(
            node: AccessibilityNodeInfo?,
            provider: AccessibilityNodeProvider,
            texts: MutableList<String>,
            seen: MutableSet<Int>,
        ) {
            if (node == null) return
            node.text?.toString()?.takeIf { it.isNotBlank() }?.let(texts::add)
            for (i in 0 until node.childCount) {
                val id = node.getChildId(i)
                // A child that is a view of its own (an AndroidView in Compose) has no virtual id: the provider
                // would give the host's node again. The view walk reads it.
                if (virtualId(id) == AccessibilityNodeProvider.HOST_VIEW_ID) continue
                // Each node is read once: a child id that leads back to a node already read (an ancestor) would
                // read that subtree again and again, doubling the texts at each turn.
                if (!seen.add(virtualId(id))) continue
                collect(provider.createAccessibilityNodeInfo(virtualId(id)), provider, texts, seen)
            }
        }

        /** The virtual view id is the upper half of the node id. */
        private fun virtualId(nodeId: Long): Int = (nodeId shr 32).toInt()

        fun savePng(root: View, file: File) {
            val width = root.width.takeIf { it > 0 } ?: 1080
            val height = root.height.takeIf { it > 0 } ?: 1920
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.absoluteFile.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
