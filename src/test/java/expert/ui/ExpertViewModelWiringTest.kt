package expert.ui

import androidx.work.impl.WorkManagerImpl
import app.factory.SharedContentModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The Expert tab's view model resolves from the started app once the expert module is loaded. */
@RunWith(RobolectricTestRunner::class)
class ExpertViewModelWiringTest {

    @After
    fun tearDown() {
        stopKoin()
        // The app's start initialized WorkManager; the next test's Application initializes it again.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun expertTabGetsItsViewModel() {
        // The app loads the module once per process; an earlier test's Koin may have taken it.
        loadKoinModules(listOf(SharedContentModule, app.advice.di.module))
        val viewModel = GlobalContext.get().get<ExpertViewModel>()
        viewModel.onSelectExpertAppointments()
        assertEquals(ExpertScreenEvent.OpenScheduledCalls, viewModel.events.value)
    }
}
