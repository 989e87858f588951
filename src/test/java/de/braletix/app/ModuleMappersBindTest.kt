/*
 * Checks every module's generated DataBinderMapperImpl against the app's layout files. Each layout
 * that hosts no fragments is looked up under the data binding key "layout/<name>_0" in every
 * mapper. A mapper that knows the layout gets it inflated in a themed context and must return a
 * binding for it. Failures are collected with their root cause and reported together, and a fixed
 * set of layouts must show up as bound.
 */
package de.braletix.app

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBinderMapper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A module's DataBinderMapperImpl makes a binding for each layout it maps, from the inflated layout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModuleMappersBindTest {

    @Test
    fun moduleMappersBindTheirLayouts() {
        // Material Components widgets in the layouts need a Material theme on their context to
        // inflate.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Application>(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
        )
        val inflater = LayoutInflater.from(context)
        val mappers: List<DataBinderMapper> = listOf(
            de.braletix.app.auth.DataBinderMapperImpl(),
            de.braletix.app.auth.customer.DataBinderMapperImpl(),
            de.braletix.app.awareness.DataBinderMapperImpl(),
            de.braletix.app.content.DataBinderMapperImpl(),
            de.braletix.app.content.customer.DataBinderMapperImpl(),
            de.braletix.app.data.DataBinderMapperImpl(),
            de.braletix.app.devsettings.DataBinderMapperImpl(),
            de.braletix.app.domain.DataBinderMapperImpl(),
            de.braletix.app.expert.DataBinderMapperImpl(),
            de.braletix.app.evvolia.DataBinderMapperImpl(),
            de.braletix.app.inquiry.DataBinderMapperImpl(),
            de.braletix.app.instore.DataBinderMapperImpl(),
            de.braletix.app.instruction.DataBinderMapperImpl(),
            de.braletix.app.legal.DataBinderMapperImpl(),
            de.braletix.app.legitimacy.DataBinderMapperImpl(),
            de.braletix.app.loyalty.DataBinderMapperImpl(),
            de.braletix.app.media.DataBinderMapperImpl(),
            de.braletix.app.notification.DataBinderMapperImpl(),
            de.braletix.app.pinboard.DataBinderMapperImpl(),
            de.braletix.app.profile.DataBinderMapperImpl(),
            de.braletix.app.promotion.DataBinderMapperImpl(),
            de.braletix.app.purchase.DataBinderMapperImpl(),
            de.braletix.app.raffle.DataBinderMapperImpl(),
            de.braletix.app.search.DataBinderMapperImpl(),
            de.braletix.app.shared.DataBinderMapperImpl(),
            de.braletix.app.shoppinglist.DataBinderMapperImpl(),
            de.braletix.app.storesearch.DataBinderMapperImpl(),
            de.braletix.app.style.compose.DataBinderMapperImpl(),
            de.braletix.app.thread.DataBinderMapperImpl(),
            de.braletix.app.userinterest.DataBinderMapperImpl(),
        )
        // Layouts that host fragments inflate in their activities (the activity tests).
        val names = File("../src/main/res/layout").listFiles()!!.filter { f -> listOf("FragmentContainerView", "<fragment").none { f.readText().contains(it) } }
            .map { it.name.substringBefore('.') }
        val bound = mutableListOf<String>()
        // Each mapper only knows its own module's layouts, so every layout name is tried in every
        // mapper.
        val broken = mappers.flatMap { mapper ->
            names.mapNotNull { name ->
                val id = mapper.getLayoutId("layout/${name}_0")
                // A mapper returns id 0 for a layout it does not map, and the layout is skipped
                // for that mapper.
                if (id == 0) return@mapNotNull null
                // Inflating into a FrameLayout without attaching gives the root its layout params.
                // The !! turns a null binding into a failure, and the reported text is the deepest
                // cause: for example an InflateException whose cause is a missing attribute
                // reports that inner error.
                runCatching { mapper.getDataBinder(null, inflater.inflate(id, FrameLayout(context), false), id)!! }
                    .onSuccess { bound += name }
                    .exceptionOrNull()?.let { "$name: ${generateSequence(it) { e -> e.cause }.last()}" }
            }
        }
        // The message lists each failure as "name: root cause", one per line.
        assertTrue(broken.joinToString("\n"), broken.isEmpty())
        // An empty broken list alone would also pass if no layout were found or mapped, so some
        // known layouts must actually have been bound.
        assertTrue(bound.toString(), bound.containsAll(listOf("item_thread_message_collapsed", "fragment_thread_reply", "fragment_store", "fragment_shopping_list", "fragment_availability", "fragment_raffle_form", "form_list_select_element")))
    }
}
