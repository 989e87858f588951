/*
 * Creates a call inquiry on the backend with a real slot and shows the appointments overview until
 * its subject appears. It then cancels the appointment through the overview's view model and
 * checks the backend's list again. The repository serves both the slot lookup and the appointment
 * lists. The subject, unique per run, is how this run's appointment is found among others on the
 * same account. idle combines a real sleep with main-looper time, so backend calls off the main
 * thread can finish.
 */
package de.braletix.app.inquiry.ui.appointments

import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import app.belletor.CreateInquiryV3Mutation
import app.core.result.Result
import app.data.inquiry.InquiryRepository
import app.data.inquiry.inquiryServiceQualifier
import app.data.token.api.PushService
import app.input2.InquiryInputV2
import app.lifecycle.AppModule
import app.progress.state.ProgressState
import appointments2.AppointmentsOverviewViewModel
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import de.braletix.app.R
import de.braletix.app.data.graphql.type.ContactChannel
import de.braletix.app.data.push.model.PushToken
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
import java.util.concurrent.TimeUnit

/** A booked expert call shows among the appointments; cancelled there, the backend no longer lists it. */
@RunWith(RobolectricTestRunner::class)
class AppointmentsOverviewFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun idle(ms: Long) {
        Thread.sleep(ms)
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
    }

    @Test
    fun bookedCallShowsAndIsCancelled() {
        LoggedInScreen.login()
        // Loaded directly: the screens load it once per process.
        loadKoinModules(app.di13.appModule)
        val koin = GlobalContext.get()
        val repository = koin.get<InquiryRepository>(inquiryServiceQualifier)
        // nanoTime makes the subject differ from the appointments of earlier runs on the same
        // account.
        val subject = "Call ${System.nanoTime()}"
        runBlocking {
            // A call inquiry needs a push token on the account, so one is registered before the
            // inquiry is created.
            koin.get<PushService>().registerToken(PushToken("push-token"))
            // Takes the first slot of the first date. The cast throws if the dates request fails,
            // and first() throws on an empty list.
            val slot = (repository.getCallAppointmentDates() as Result.Success).data.first().slots.first().fragments.timeSlot.iso
            koin.get<ApolloClient>(AppModule.sessionApolloQualifier).mutate(
                CreateInquiryV3Mutation(
                    InquiryInputV2("Bitte rufen Sie mich an.", Input.optional(subject), "test", Input.absent(), ContactChannel.CALL, Input.optional(slot))
                )
            ).await()
        }
        val fragment = AppointmentsOverviewFragment()
        val texts = LoggedInScreen.show(fragment, subject, theme = R.style.Theme_MaterialComponents_Light_NoActionBar)
        assertTrue(texts.toString(), subject in texts)

        val viewModel = ViewModelProvider(fragment)[AppointmentsOverviewViewModel::class.java]
        // The id comes from the backend's own list, matched by the unique subject.
        val id = runBlocking { (repository.getAppointments() as Result.Success).data }.first { it.subject == subject }.inquiryId
        viewModel.onItemSelected(id)
        // Gives the selection time to produce the interaction state read next.
        idle(600)
        // The cast requires that selecting the item has put an Interaction into the state;
        // answering it confirms the cancellation.
        viewModel.onInteraction(viewModel.stateLiveData.value as ProgressState.Interaction)
        // Polls for up to 20 rounds while the view model still lists the id; value!! requires the
        // list to have been set.
        repeat(20) { if (viewModel.appointmentItems.value!!.any { it.inquiryId == id }) idle(100) }
        // Asks the backend afresh rather than relying on the view model's list.
        assertTrue(runBlocking { (repository.getAppointments() as Result.Success).data }.none { it.inquiryId == id })
    }
}
