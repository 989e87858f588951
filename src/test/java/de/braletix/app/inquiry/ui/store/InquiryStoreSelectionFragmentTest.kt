/*
 * Seeds the inquiry repository from Koin with a CALL draft, then shows the store list under a
 * login, with the controller at the date screen of the expert graph. The Bonn store is picked
 * through the view model's click event rather than a tap. The repository is then polled until its
 * current draft carries a store, and that store's id is checked.
 */
package de.braletix.app.inquiry.ui.store

import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import app.data.inquiry.InquiryRepository
import app.data.inquiry.inquiryServiceQualifier
import app.inquiry.form.InquiryFormData
import app.inquiry4.InquiryAction
import app.inquiry4.InquiryStoreSelectionViewModel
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
import java.util.concurrent.TimeUnit

/** The inquiry's store list shows the backend's stores; the one picked is stored in the inquiry draft. */
@RunWith(RobolectricTestRunner::class)
class InquiryStoreSelectionFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun pickedStoreGoesIntoTheDraft() {
        LoggedInScreen.login()
        // Loaded directly: the screens load it once per process.
        loadKoinModules(app.di13.appModule)
        val repository = GlobalContext.get().get<InquiryRepository>(inquiryServiceQualifier)
        // Seeded before the screen appears; the loop below treats a null store on this draft as
        // the pick not yet having arrived.
        repository.setDraft(InquiryFormData(InquiryChannel.CALL))
        val navController = MainGraph.at(R.id.nav_graph_expert, R.id.inquiryDateFragment)
        val fragment = InquiryStoreSelectionFragment()
        LoggedInScreen.show(fragment, "-", tries = 1, theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)
        // Waiting for "Bonn-Beuel" ends once the store list has loaded into the view.
        val texts = ScreenTexts.waitFor(fragment.requireView(), "Bonn-Beuel")
        assertTrue(texts.toString(), texts.contains("Bonn-Beuel"))

        val viewModel = ViewModelProvider(fragment)[InquiryStoreSelectionViewModel::class.java]
        // The item is taken from the view model's current state; first throws if no item has the
        // id "store-bonn".
        val bonn = viewModel.uiStateFlow.value.storeItemModels.first { it.id == "store-bonn" }
        viewModel.onEvent(InquiryAction.ClickAction.StoreSelectedClick(bonn))
        // At most 20 rounds of 100 ms sleep plus main-looper idling, skipped once the draft has a
        // store.
        repeat(20) {
            if (repository.currentDraft()?.store == null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        assertEquals("store-bonn", repository.currentDraft()?.store?.id)
    }
}
