package de.braletix.app.expert.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.belletor.CreateInquiryV3Mutation
import app.data.prefs.SettingsRepository
import app.data.prefs.settingsQualifier
import app.factory.SharedContentModule
import app.input2.InquiryInputV2
import app.lifecycle.AppModule
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import de.braletix.app.data.graphql.type.ContactChannel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.ScreenTexts
import java.util.concurrent.TimeUnit

/** The Expert tab of a customer with an inquiry shows the default menu: a new inquiry, the appointments and the messages. */
@RunWith(RobolectricTestRunner::class)
class ExpertFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun defaultMenuShows() {
        LoggedInScreen.login()
        // The screen's own loader first (it loads once per process: had it loaded them only while the screen
        // attached, it would replace definitions that this test's Koin already holds, and the header stayed
        // empty at times), then loaded directly, as an earlier test's Koin may have taken them.
        app.advice.di.initialize()
        loadKoinModules(listOf(SharedContentModule, app.advice.di.module))
        runBlocking {
            // The header's menu follows the stored settings: stored here, before the screen streams them (the
            // app's start fetches them too, but may not have finished).
            GlobalContext.get().get<SettingsRepository>(settingsQualifier).fetchSettings()
            GlobalContext.get().get<ApolloClient>(AppModule.sessionApolloQualifier).mutate(
                CreateInquiryV3Mutation(
                    InquiryInputV2("Welche Fugenmasse passt?", Input.optional("Fugen"), "test", Input.absent(), ContactChannel.MAIL, Input.absent())
                )
            ).await()
        }
        val fragment = ExpertFragment()
        var texts = LoggedInScreen.show(fragment, "Expert", theme = de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // The header comes after three requests; content that came first keeps its place in the list and the header
        // is inserted above it, out of sight: the user scrolls up to it.
        fun list(view: View): RecyclerView? = view as? RecyclerView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::list)
        val list = list(fragment.requireView())!!
        for (i in 1..100) {
            if ("My messages" in texts) break
            Thread.sleep(100)
            list.scrollToPosition(0)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            texts = ScreenTexts.of(fragment.requireActivity().window.decorView)
        }
        assertTrue(texts.toString(), texts.containsAll(listOf("Expert", "New inquiry", "Appointments", "My messages")))
        assertTrue(texts.toString(), "Per Nachricht fragen" !in texts)
    }
}
