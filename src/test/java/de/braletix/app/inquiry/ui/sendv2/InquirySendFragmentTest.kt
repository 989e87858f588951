package de.braletix.app.inquiry.ui.sendv2

import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.data.inquiry.InquiryRepository
import app.data.inquiry.inquiryServiceQualifier
import app.inquiry.form.InquiryFormData
import app.inquiry.form.InquiryFormStepState
import de.braletix.app.R
import de.braletix.app.data.inquiry.model.InquiryChannel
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
import start.MainGraph
import java.util.concurrent.TimeUnit

/** The send screen sends the finished draft: the backend then holds the inquiry. */
@RunWith(RobolectricTestRunner::class)
class InquirySendFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun finishedDraftIsSent() {
        LoggedInScreen.login()
        // Loaded directly: the screens load it once per process.
        loadKoinModules(app.di13.appModule)
        val repository = GlobalContext.get().get<InquiryRepository>(inquiryServiceQualifier)
        val subject = "Fugen ${System.nanoTime()}"
        val end = InquiryFormStepState.InquiryStep.EndStep
        repository.setDraft(
            InquiryFormData(
                InquiryChannel.MESSAGE,
                input = listOf(InquiryFormData.InquiryInput.DescriptionInput(subject, "Die Fugen bröckeln.")),
                step = InquiryFormStepState(end, end, 1, false),
            )
        )
        val navController = MainGraph.at(R.id.nav_graph_expert, R.id.inquiryGraph)
        navController.navigate(R.id.actionInquiryFormToSendInquiry, bundleOf("inquiryProgress" to 1f))
        val fragment = InquirySendFragment().apply { arguments = bundleOf("inquiryProgress" to 1f) }
        LoggedInScreen.show(fragment, "-", tries = 1, theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)

        repeat(30) {
            if (repository.currentDraft() != null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        val inquiries = runBlocking { repository.getInquiries() }
        assertTrue(inquiries.toString(), (inquiries as Result.Success).data.any { it.subject == subject })
    }
}
