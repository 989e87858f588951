package thread.detail

import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import app.belletor.CreateInquiryV3Mutation
import app.core.result.Result
import app.data.thread.ThreadRepository
import app.data.thread.threadRepositoryQualifier
import app.input2.InquiryInputV2
import app.lifecycle.AppModule
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import de.braletix.app.data.graphql.type.ContactChannel
import di.threadModule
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

/** A thread of the backend replacement opened on the thread detail screen shows its message. */
@RunWith(RobolectricTestRunner::class)
class ThreadDetailFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun threadMessageShows() {
        LoggedInScreen.login()
        // The screen's start() loads the thread module once per JVM: an earlier test's Koin may have taken it.
        loadKoinModules(threadModule)
        val koin = GlobalContext.get()
        val subject = "Thread ${System.nanoTime()}"
        val threadId = runBlocking {
            koin.get<ApolloClient>(AppModule.sessionApolloQualifier).mutate(
                CreateInquiryV3Mutation(
                    InquiryInputV2("Welche Fugenmasse passt?", Input.optional(subject), "test", Input.absent(), ContactChannel.MAIL, Input.absent())
                )
            ).await()
            val threads = koin.get<ThreadRepository>(threadRepositoryQualifier).fetchThreads() as Result.Success
            threads.data.first { it.thread.subject == subject }.thread.id
        }
        val fragment = ThreadDetailFragment().apply { arguments = bundleOf("threadId" to threadId) }
        val texts = LoggedInScreen.show(fragment, "Welche Fugenmasse passt?", theme = de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        assertTrue(texts.toString(), texts.contains("Welche Fugenmasse passt?"))
    }
}
