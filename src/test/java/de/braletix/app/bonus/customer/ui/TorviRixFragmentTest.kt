package de.braletix.app.bonus.customer.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import app.imaging.ImageSource
import app.info.InformationModel
import app.info.ScreenState
import bonus.booklet.ui.TorviRixViewModel
import de.braletix.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen
import start.MainGraph
import start.ScreenTexts

/** The bonus booklet (app-deeplink://torvirix/{id}) shows the points and phases; its button activates the rewards reached. */
@RunWith(RobolectricTestRunner::class)
class TorviRixFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun rewardIsActivated() {
        // The demo user: the seed's purchases, 18 points, are the demo user's.
        LoggedInScreen.login()
        val fragment = TorviRixFragment().apply { arguments = bundleOf("bookletId" to "torvirix-2026") }
        val texts = LoggedInScreen.show(fragment, "Prämien einlösen", tries = 100, theme = R.style.Theme_MaterialComponents_Light_NoActionBar,
            navController = MainGraph.at())
        assertTrue(texts.toString(), texts.containsAll(listOf("Sammelphase", "Einlösephase", "Prämien einlösen")))
        val root = fragment.requireView().rootView
        // The points count up from the last seen count.
        val points = ScreenTexts.waitFor(root, "18", tries = 100)
        assertTrue(points.toString(), "18" in points)

        // The button activates the rewards reached (18 points reach the 5 € and the 20 € coupon).
        ScreenTexts.click(root, "Prämien einlösen")
        val status = ScreenTexts.waitFor(root, "Prämie aktiviert", tries = 100)
        assertTrue(status.toString(), status.containsAll(listOf("Prämie aktiviert", "Ihre Prämie ist an der Kasse einlösbar.")))
        // The activation's SUCCESS status shows the success icon.
        val shown = ViewModelProvider(fragment)[TorviRixViewModel::class.java].uiState.value.screenState as ScreenState.Information<*>
        assertEquals(InformationModel.Icon.Image(ImageSource.Resource(R.drawable.success_icon)), shown.icon)
    }
}
