package app.inquiry3

import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The send screen's view model resolves from the started app once the inquiry module is loaded. */
@RunWith(RobolectricTestRunner::class)
class InquirySendWiringTest {

    @After
    fun tearDown() {
        stopKoin()
        // The app's start initialized WorkManager; the next test's Application initializes it again.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun sendScreenGetsItsViewModel() {
        // The app loads the module once per process; an earlier test's Koin may have taken it.
        loadKoinModules(app.di13.appModule)
        val viewModel = GlobalContext.get().get<InquirySendViewModel> { parametersOf(0.4f) }
        assertEquals(0.4f, viewModel.uiStateFlow.value.inquiryProgress.start)
    }
}
