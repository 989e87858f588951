/*
 * Seeds the inquiry repository with a call draft and shows the date screen at the graph position
 * reached from the form's continue action. It waits until a slot time shows. A slot from the view
 * model's content state is then picked and confirmed through dispatched actions. After that, the
 * draft should hold that slot's iso value and the controller should be back at the start
 * destination.
 */
package de.braletix.app.inquiry.ui.date

import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import app.data.inquiry.InquiryRepository
import app.data.inquiry.inquiryServiceQualifier
import app.events.CalendarAction
import app.events.InquiryDateViewModel
import app.inquiry.form.InquiryFormData
import de.braletix.app.R
import de.braletix.app.data.inquiry.model.InquiryChannel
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
import start.ScreenTexts
import ui.state.contentOrNull
import java.util.concurrent.TimeUnit

/** The date screen, opened from the call form's time slot, shows the backend's call slots; the slot picked is stored in the draft and the form is back. */
@RunWith(RobolectricTestRunner::class)
class InquiryDateFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun pickedSlotGoesIntoTheDraft() {
        LoggedInScreen.login()
        // Loaded directly: the screens load it once per process.
        loadKoinModules(app.di13.appModule)
        val repository = GlobalContext.get().get<InquiryRepository>(inquiryServiceQualifier)
        // The draft must exist before the screen starts, since the chosen slot is written into it.
        repository.setDraft(InquiryFormData(InquiryChannel.CALL))
        val navController = MainGraph.at(R.id.nav_graph_expert, R.id.inquiryGraph, R.id.actionContinue)
        val fragment = InquiryDateFragment()
        LoggedInScreen.show(fragment, "-", tries = 1, theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)
        val texts = ScreenTexts.waitFor(fragment.requireView(), "09:00")
        val viewModel = ViewModelProvider(fragment)[InquiryDateViewModel::class.java]
        // The message carries both the texts and the view state, which tells an empty screen apart
        // from a failed load.
        assertTrue("$texts ${viewModel.viewState.value}", texts.contains("09:00"))
        // contentOrNull is null unless the state holds content, in which case !! fails; first()
        // fails on an empty slot list.
        val slot = viewModel.viewState.value.contentState.contentOrNull()!!.slots.first()
        viewModel.dispatch(CalendarAction.CalendarChange.SlotChange(slot))
        // Retry, dispatched after the slot change, is the click whose effect the two checks below
        // read.
        viewModel.dispatch(CalendarAction.CalendarClick.Retry)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(slot.iso, repository.currentDraft()?.timeSlotInput?.slot?.iso)
        // Up to ten rounds of main-looper time only, with no real sleep, stopping once back at the
        // start destination.
        repeat(10) { if (navController.currentDestination?.id != R.id.startDestination) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        assertEquals(R.id.startDestination, navController.currentDestination?.id)
    }
}
