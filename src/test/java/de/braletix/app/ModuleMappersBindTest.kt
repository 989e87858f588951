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
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Application>(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
        )
        val inflater = LayoutInflater.from(context)
        val mappers: List<DataBinderMapper> = listOf(
            de.braletix.app.promotion.DataBinderMapperImpl(),
            de.braletix.app.search.DataBinderMapperImpl(),
            de.braletix.app.storesearch.DataBinderMapperImpl(),
            de.braletix.app.thread.DataBinderMapperImpl(),
        )
        val names = File("../src/main/res/layout").listFiles()!!.map { it.name.substringBefore('.') }
        val bound = mutableListOf<String>()
        val broken = mappers.flatMap { mapper ->
            names.mapNotNull { name ->
                val id = mapper.getLayoutId("layout/${name}_0")
                if (id == 0) return@mapNotNull null
                runCatching { mapper.getDataBinder(null, inflater.inflate(id, FrameLayout(context), false), id)!! }
                    .onSuccess { bound += name }
                    .exceptionOrNull()?.let { "$name: ${generateSequence(it) { e -> e.cause }.last()}" }
            }
        }
        assertTrue(broken.joinToString("\n"), broken.isEmpty())
        assertTrue(bound.toString(), bound.containsAll(listOf("item_thread_message_collapsed", "fragment_thread_reply", "fragment_store")))
    }
}
