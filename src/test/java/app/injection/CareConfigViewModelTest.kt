/*
 * Walks the care plan settings view model through removing its only topic. The test signs in
 * against the backend replacement and adds one care plan topic through the repository. It then
 * loads the module holding CareConfigViewModel and observes the view model's routes and state.
 * Finally it refreshes, selects the topic, clicks the single menu item, and waits for a Start
 * route.
 */
package app.injection

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import app.care2.CareModule
import app.care2.CarePlanRepository
import app.core.result.Result
import app.data.auth.AuthRepository
import app.data.auth.authRepositoryKey
import backend.BackendServer
import de.braletix.app.data.auth.model.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.bottomsheet.menu.BottomSheetMenuItemModel
import ui.bottomsheet.menu.BottomSheetMenuState

/** The care plan settings: removing the last topic of the calendar leads to the start screen of the care plan. */
@RunWith(RobolectricTestRunner::class)
class CareConfigViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Loops until the condition holds or 15 seconds pass, idling the main Looper and sleeping 50
     * ms per round. It then asserts the condition once more, so a timeout fails the test.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(condition())
    }

    @Test
    fun removingTheLastTopicRoutesToStart() {
        BackendServer.ensureStarted()
        val koin = GlobalContext.get()
        runBlocking {
            assertTrue(koin.get<AuthRepository>(authRepositoryKey).login(Credentials("demo@example.com", "Demo1234!")) is Result.Success)
            val added = koin.get<CarePlanRepository>(CareModule.careQualifier).addCarePlans(listOf("topic-lawn"))
            assertTrue(added.toString(), added is Result.Success)
        }
        // Loaded directly: AppModules.initialize() loads once per process.
        loadKoinModules(app.di12.appModule)
        val viewModel = koin.get<CareConfigViewModel>()
        val routes = mutableListOf<Route>()
        // Every emitted route is recorded, so the test can check that Start is absent before the
        // click and last after it.
        viewModel.routes.observeForever { routes += it }
        // An empty observer keeps state observed, so its value can be read directly after
        // onTopicSelected.
        viewModel.state.observeForever { }

        viewModel.onRefreshClick()
        // Refresh loads topics asynchronously, and exactly one is expected: the one added above.
        awaitTrue { viewModel.topics.value?.size == 1 }
        // The click filter lets one click through per second.
        Thread.sleep(1_100)
        viewModel.onTopicSelected(viewModel.topics.value!!.single())
        // The cast fails unless selecting the topic put the view model into the bottom sheet's
        // Show state.
        val menu = viewModel.state.value as BottomSheetMenuState.Show
        assertFalse(Route.Start in routes)
        Thread.sleep(1_100)
        viewModel.onItemClicked(menu.items.single().let { BottomSheetMenuItemModel(it.drawableStart, it.title, null) })

        awaitTrue { Route.Start in routes }
        // Checking the last route ensures no later route replaced Start.
        assertEquals(Route.Start, routes.last())
    }
}
