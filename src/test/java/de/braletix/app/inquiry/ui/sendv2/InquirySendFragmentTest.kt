/*
 * Both tests hand the send screen a finished draft whose step state is built with EndStep for both
 * step arguments. The controller is first moved along the form-to-send action, then the screen is
 * shown until its confirmation text appears. The backend's inquiry list is then queried through
 * the session Apollo client, and the inquiry is found by a subject made unique with nanoTime. The
 * first test also waits for the draft to be cleared and checks that the photo arrived as one
 * attachment. The second uses a fresh account for the push-token case.
 */
package de.braletix.app.inquiry.ui.sendv2

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import app.data.inquiry.InquiryRepository
import app.data.inquiry.inquiryServiceQualifier
import app.inquiry.form.InquiryFormData
import app.graphql.GetInquiriesQuery
import app.inquiry.form.InquiryFormStepState
import app.lifecycle.AppModule
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import de.braletix.app.R
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.inquiry.model.InquiryChannel
import de.braletix.app.data.mimetype.MimeType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The send screen uploads the draft's photo and sends the finished draft: the backend then holds the inquiry with its photo, and the
 * confirmation shows. A call inquiry of an account without a push token gets the app's own token first.
 */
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
        // A unique subject, so single() below matches only this run's inquiry.
        val subject = "Fugen ${System.nanoTime()}"
        // Three bytes in a real temp file, referenced in the attachment by its file Uri string.
        val photo = Uri.fromFile(File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        val end = InquiryFormStepState.InquiryStep.EndStep
        repository.setDraft(
            InquiryFormData(
                InquiryChannel.MESSAGE,
                input = listOf(InquiryFormData.InquiryInput.DescriptionInput(subject, "Die Fugen bröckeln.", listOf(Attachment(MimeType.IMAGE_JPEG, photo.toString())))),
                step = InquiryFormStepState(end, end, 1, false),
            )
        )
        val navController = MainGraph.at(R.id.nav_graph_expert, R.id.inquiryGraph)
        // Moves the controller along the form's send action, with the same progress argument the
        // fragment is given below.
        navController.navigate(R.id.actionInquiryFormToSendInquiry, bundleOf("inquiryProgress" to 1f))
        val fragment = InquirySendFragment().apply { arguments = bundleOf("inquiryProgress" to 1f) }
        // The screen's own confirmation shows first, then the backend's answer to it.
        val texts = LoggedInScreen.show(fragment, "Anfrage gesendet", tries = 80, theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)
        // Either text passes: the screen's own label or the backend's reply.
        assertTrue(texts.toString(), "Anfrage gesendet" in texts || "We have received your inquiry." in texts)

        // Up to 30 rounds while a draft remains. A cleared draft is taken as the sign that sending
        // finished, and the rounds after that skip the wait.
        repeat(30) {
            if (repository.currentDraft() != null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        val inquiries = runBlocking {
            // data!! fails on a response without data.
            GlobalContext.get().get<ApolloClient>(AppModule.sessionApolloQualifier).query(GetInquiriesQuery()).await().data!!.inquiries
        }
        // single() throws unless exactly one inquiry carries the subject; the count must equal the
        // one photo attached above.
        assertEquals(inquiries.toString(), 1, inquiries.single { it.thread.subject == subject }.thread.attachmentCount)
    }

    @Test
    fun callDraftIsSentWithTheAppsPushToken() {
        // An account of its own: the backend holds no push token for it, so it answers the first send with MissingPushTokenError.
        LoggedInScreen.loginNewAccount("Carla", "Call")
        loadKoinModules(app.di13.appModule)
        val repository = GlobalContext.get().get<InquiryRepository>(inquiryServiceQualifier)
        val subject = "Rückruf ${System.nanoTime()}"
        val end = InquiryFormStepState.InquiryStep.EndStep
        // No attachments this time, since the check below only needs the inquiry to exist.
        repository.setDraft(
            InquiryFormData(
                InquiryChannel.CALL,
                input = listOf(InquiryFormData.InquiryInput.DescriptionInput(subject, "Die Terrassentür klemmt.")),
                step = InquiryFormStepState(end, end, 1, false),
            )
        )
        val navController = MainGraph.at(R.id.nav_graph_expert, R.id.inquiryGraph)
        navController.navigate(R.id.actionInquiryFormToSendInquiry, bundleOf("inquiryProgress" to 1f))
        val fragment = InquirySendFragment().apply { arguments = bundleOf("inquiryProgress" to 1f) }
        val texts = LoggedInScreen.show(fragment, "Anfrage gesendet", tries = 80, theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)
        assertTrue(texts.toString(), "Anfrage gesendet" in texts || "We have received your inquiry." in texts)

        val inquiries = runBlocking {
            GlobalContext.get().get<ApolloClient>(AppModule.sessionApolloQualifier).query(GetInquiriesQuery()).await().data!!.inquiries
        }
        // any(), not single(): the check is only that the send, after the token step, reached the
        // backend.
        assertTrue(inquiries.toString(), inquiries.any { it.thread.subject == subject })
    }
}
