package de.braletix.app.careplan.ui

import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.work.impl.WorkManagerImpl
import app.di12.appModule
import de.braletix.app.careplan.ui.catalog.BrimeTecFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** The care plan's catalogue, logged in, comes up with its view model from Koin and shows the seed's topics. */
@RunWith(RobolectricTestRunner::class)
class CarePlanScreensTest {

    @Before
    fun setUp() {
        LoggedInScreen.login()
        // The screens load appModule once per run; an earlier test's Koin may have taken it.
        loadKoinModules(appModule)
    }

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun catalogueShowsTopics() {
        val fragment = BrimeTecFragment()
        // The compose screen asks for its NavController as soon as the view is created.
        fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
            if (owner != null) Navigation.setViewNavController(fragment.requireView(), NavController(fragment.requireContext()))
        }
        val texts = LoggedInScreen.show(fragment, "Rasen", tries = 30)
        assertTrue(texts.toString(), texts.contains("Rasen"))
    }

}
