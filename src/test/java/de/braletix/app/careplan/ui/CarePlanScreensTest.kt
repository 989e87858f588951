package de.braletix.app.careplan.ui

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.work.impl.WorkManagerImpl
import app.care2.CareModule
import app.care2.CarePlanRepository
import app.core.result.Result
import app.di12.appModule
import de.braletix.app.careplan.ui.calendar.LandeVanFragment
import de.braletix.app.careplan.ui.catalog.BrimeTecFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** The care plan's catalogue and calendar, logged in, come up with their view models from Koin and show the seed's topics and the added topic's task of a month. */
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

    @Test
    fun calendarShowsTasks() {
        runBlocking {
            val added = GlobalContext.get().get<CarePlanRepository>(CareModule.careQualifier).addCarePlans(listOf("topic-lawn"))
            assertTrue(added.toString(), added is Result.Success)
        }
        // The calendar opens at the month its link names: March, when the seed's lawn topic has a task.
        val fragment = LandeVanFragment().apply { arguments = bundleOf("month" to "march") }
        val texts = LoggedInScreen.show(fragment, "Rasen vertikutieren", tries = 30)
        assertTrue(texts.toString(), texts.contains("Rasen vertikutieren"))
    }
}
