/*
 * Reads every layout file of the project's res/layout folder and skips those that host fragments.
 * It inflates each one by resource name into a FrameLayout within a Material Components theme. All
 * failures are collected with their root cause and reported together, so one run lists every
 * broken layout.
 */
package di

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every layout of src/main/res inflates in the application's theme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsInflateTest {

    @Test
    fun everyLayoutInflates() {
        // Material widgets need a Material Components theme to inflate, which the plain
        // Application does not supply.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Application>(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
        )
        val inflater = LayoutInflater.from(context)
        // The project's own layouts; a <merge> layout inflates into its parent. Layouts that host fragments
        // inflate in their activities (the activity tests).
        val layouts = File("../src/main/res/layout").listFiles()!!.associate { it.name.substringBefore('.') to it.readText() }
            .filterValues { !it.contains("<fragment") && !it.contains("FragmentContainerView") }
        // The size check keeps a wrong or empty folder from passing with nothing inflated.
        assertTrue(layouts.size > 100)
        val broken = layouts.mapNotNull { (name, text) ->
            val id = context.resources.getIdentifier(name, "layout", context.packageName)
            // A <merge> root has to attach to a parent, so attachToRoot is true only for those
            // layouts.
            runCatching { inflater.inflate(id, FrameLayout(context), text.contains("<merge")) }
                .exceptionOrNull()?.let { "$name: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        assertTrue(broken.joinToString("\n"), broken.isEmpty())
    }
}
