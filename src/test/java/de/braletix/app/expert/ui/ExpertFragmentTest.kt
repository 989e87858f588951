package de.braletix.app.expert.ui

import androidx.work.impl.WorkManagerImpl
import app.belletor.CreateInquiryV3Mutation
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
import start.LoggedInScreen

/** The Expert tab of a customer with an inquiry offers the video call and the message, with the settings' texts. */
@RunWith(RobolectricTestRunner::class)
class ExpertFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun inquiryTypesShow() {
        LoggedInScreen.login()
        // Loaded directly: the screen loads them once per process.
        loadKoinModules(listOf(SharedContentModule, app.advice.di.module))
        runBlocking {
            GlobalContext.get().get<ApolloClient>(AppModule.sessionApolloQualifier).mutate(
                CreateInquiryV3Mutation(
                    InquiryInputV2("Welche Fugenmasse passt?", Input.optional("Fugen"), "test", Input.absent(), ContactChannel.MAIL, Input.absent())
                )
            ).await()
        }
        val texts = LoggedInScreen.show(ExpertFragment(), "Per Nachricht fragen", theme = de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        assertTrue(texts.toString(), texts.containsAll(listOf("Expert", "Per Video-Anruf beraten lassen", "Per Nachricht fragen")))
    }
}
