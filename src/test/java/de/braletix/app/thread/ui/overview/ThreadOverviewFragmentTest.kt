/*
 * Logs in, creates an inquiry with a unique subject through the session Apollo client, then shows
 * the thread overview until that subject appears. The mutation is awaited inside runBlocking, so
 * the thread exists before the screen loads its list.
 */
package de.braletix.app.thread.ui.overview

import androidx.work.impl.WorkManagerImpl
import app.belletor.CreateInquiryV3Mutation
import app.input2.InquiryInputV2
import app.lifecycle.AppModule
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import de.braletix.app.R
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

/** The inbox lists the account's expert threads by their subjects. */
@RunWith(RobolectricTestRunner::class)
class ThreadOverviewFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun threadShowsInTheInbox() {
        LoggedInScreen.login()
        // The screen's start() loads the thread module once per JVM: an earlier test's Koin may have taken it.
        loadKoinModules(di.threadModule)
        // System.nanoTime makes the subject differ on each run, so threads left over from earlier
        // runs cannot satisfy the check.
        val subject = "Thread ${System.nanoTime()}"
        runBlocking {
            // The qualifier picks the client of the logged-in session, and await suspends until
            // the response arrives.
            GlobalContext.get().get<ApolloClient>(AppModule.sessionApolloQualifier).mutate(
                CreateInquiryV3Mutation(
                    InquiryInputV2("Welche Fugenmasse passt?", Input.optional(subject), "test", Input.absent(), ContactChannel.MAIL, Input.absent())
                )
            ).await()
        }
        val texts = LoggedInScreen.show(ThreadOverviewFragment(), subject, theme = R.style.Theme_MaterialComponents_Light_NoActionBar)
        assertTrue(texts.toString(), subject in texts)
    }
}
