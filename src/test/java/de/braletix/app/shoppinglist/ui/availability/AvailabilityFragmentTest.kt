/*
 * Goes from the shopping list to the availability screen and back while logged in. Tapping the
 * store chip must move the controller to the availability destination. Picking the Bonn store and
 * confirming must return to the list, after which the user repository must report store-bonn. A
 * finally block sets the account's store back to store-koeln through the session client whatever
 * the outcome. Taps go through tapText, and waits are polled with sleeps and main-looper idling.
 */
package de.braletix.app.shoppinglist.ui.availability

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import app.lifecycle.AppModule
import app.stores.SetStoreMutation
import app.user.UserRepository
import app.user.userQualifier
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import de.braletix.app.R
import de.braletix.app.shoppinglist.ui.shoppinglist.ShoppingListFragment
import java.util.concurrent.TimeUnit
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
import start.MainGraph

/** The list's store chip leads to the list's availability per store, where another store is picked. */
@RunWith(RobolectricTestRunner::class)
class AvailabilityFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun storeChipLeadsToTheAvailabilityWhereAStoreIsPicked() {
        LoggedInScreen.login()
        // Loads the shopping module into the running Koin context after login, before the list is
        // shown.
        loadKoinModules(app.di.shopping.appModule)
        // The controller starts at the list inside the sales graph, so each later move can be read
        // from currentDestination.
        val nav = MainGraph.at(R.id.nav_graph_sales, R.id.shoppingListFragment)
        val list = ShoppingListFragment()
        LoggedInScreen.show(list, "Baumarkt Köln-Ehrenfeld", tries = 40, navController = nav)
        tapText(list.requireView(), "Baumarkt Köln-Ehrenfeld")
        assertEquals(R.id.availabilityFragment, nav.currentDestination?.id)

        // The tap above only changes the controller's destination; the availability screen is then
        // shown by hand on the same controller.
        val availability = AvailabilityFragment()
        val texts = LoggedInScreen.show(availability, "Bonn-Beuel", tries = 40, navController = nav)
        // Exact-text membership: the store name and the stock message must each be a whole text of
        // their own.
        assertTrue(texts.toString(), "Köln-Ehrenfeld" in texts && "Alle Artikel sind vorrätig." in texts)
        try {
            tapText(availability.requireView(), "Bonn-Beuel")
            // The screen's click filter takes one tap in half a second.
            Thread.sleep(600)
            // Advances the main looper's clock by 300 ms and runs what falls due, so the store
            // pick is handled before the confirm tap.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            tapText(availability.requireView(), "Choose store")
            // Up to 50 rounds of 100 ms; once the list is reached, the remaining rounds do
            // nothing.
            repeat(50) {
                if (nav.currentDestination?.id != R.id.shoppingListFragment) {
                    Thread.sleep(100)
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                }
            }
            assertEquals(R.id.shoppingListFragment, nav.currentDestination?.id)
            // The cast fails the test if the repository returns anything other than Success.
            assertEquals("store-bonn", runBlocking { GlobalContext.get().get<UserRepository>(userQualifier).getStoreId() }.let { (it as app.core.result.Result.Success).data })
        } finally {
            // The account keeps the store that other tests know.
            runBlocking { GlobalContext.get().get<ApolloClient>(AppModule.sessionApolloQualifier).mutate(SetStoreMutation("store-koeln")).await() }
        }
    }

    /** Taps the view that shows [text], as a finger on it would (the tap goes to the first clickable view around it). */
    private fun tapText(view: View, text: String): Boolean =
        if (view is TextView && view.text.toString() == text && view.isShown) {
            // Walks up from the text view through its parents, starting with the text view itself,
            // and clicks the first clickable one; first() throws if none is clickable. The
            // children are searched with any(), so the search stops at the first tap and the
            // function returns false when no shown view has the text.
            generateSequence(view as View) { it.parent as? View }.first { it.isClickable }.performClick()
        } else (view as? ViewGroup)?.let { g -> (0 until g.childCount).any { tapText(g.getChildAt(it), text) } } ?: false
}
