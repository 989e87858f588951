package app.solution

import androidx.work.impl.WorkManagerImpl
import app.events.InquiryDateViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import ui.state.ViewState

/** The solution gateway and date screens get their view models the way their wrappers ask for them. */
@RunWith(RobolectricTestRunner::class)
class InquiryScreensWiringTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun gatewayAndDateScreensGetTheirViewModels() {
        // Loaded directly: AppModules.init() loads once per process, and the send screen's test relies on it.
        loadKoinModules(app.di13.appModule)
        val gateway = GlobalContext.get().get<SolutionGatewayViewModel> { parametersOf("bath", "default", null) }
        assertFalse(gateway.state.value.isNextEnabled)
        val date = GlobalContext.get().get<InquiryDateViewModel>()
        assertEquals(ViewState.Loading, date.viewState.value.contentState)
    }
}
