/*
 * Logs in, shows the change-store screen, clicks the Bonn-Beuel row, and then polls the user
 * repository until the account's store id reads store-bonn. tearDown loads the CHANGESTORE store
 * list again and saves store-koeln before it stops Koin, because these lookups need Koin to still
 * be running.
 */
package de.braletix.app.storesearch.ui.change

import android.view.View
import android.widget.TextView
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.domain.store.GetStoresByFilterUseCase
import app.domain.store.SaveStoreUseCase
import app.domain.store.saveStoreQualifier
import app.domain.store.getStoresByFilterQualifier
import app.user.UserRepository
import app.user.userQualifier
import de.braletix.app.data.graphql.type.StoreFlowAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import java.util.concurrent.TimeUnit

/** A store picked on the change-store screen becomes the account's store. */
@RunWith(RobolectricTestRunner::class)
class ChangeStoreFragmentTest {

    @After
    fun tearDown() {
        // The account's store as seeded, for the tests after this one.
        val koin = GlobalContext.get()
        // Blocks on the IO dispatcher until the reset save is finished, so the tests after this
        // one see store-koeln.
        runBlocking(Dispatchers.IO) {
            // The cast throws if the list fails to load, and first throws if store-koeln is
            // missing from it.
            val stores = koin.get<GetStoresByFilterUseCase>(getStoresByFilterQualifier)(StoreFlowAction.CHANGESTORE) as Result.Success
            koin.get<SaveStoreUseCase>(saveStoreQualifier).saveStore(stores.data.first { it.id == "store-koeln" })
        }
        // Koin is stopped only after the reset, because the lookups above resolve from this
        // context.
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun pickedStoreIsSaved() {
        LoggedInScreen.login()
        // The screen loads its modules once per run; another test may have had them first.
        loadKoinModules(de.braletix.app.storesearch.storeSearchModule)
        val fragment = ChangeStoreFragment()
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        val texts = LoggedInScreen.show(fragment, "Baumarkt Bonn-Beuel", tries = 30, navController = navController)
        assertTrue(texts.toString(), "Baumarkt Bonn-Beuel" in texts)

        var item: View = fragment.requireView().findViewsWithText("Baumarkt Bonn-Beuel")
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()

        val users = GlobalContext.get().get<UserRepository>(userQualifier)
        // The wait is a ten-second wall-clock deadline, and each round reads one fresh value from
        // the store id stream.
        val deadline = System.currentTimeMillis() + 10_000
        var storeId: String? = null
        while (storeId != "store-bonn" && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            storeId = runBlocking { users.streamStoreId().first() }
        }
        assertEquals("store-bonn", storeId)
    }

    /**
     * Takes one argument, unlike View's own overload of the same name. first throws when no
     * TextView contains the text.
     */
    private fun View.findViewsWithText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first { it is TextView }
}
