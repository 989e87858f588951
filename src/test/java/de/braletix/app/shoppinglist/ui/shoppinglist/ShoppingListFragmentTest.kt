package de.braletix.app.shoppinglist.ui.shoppinglist

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.di.shopping.ViewIds
import de.braletix.app.shoppinglist.ShoppingListBackend
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import shoppinglist.R
import start.LoggedInScreen
import start.MainGraph
import start.ScreenTexts

/**
 * The shopping list shows the account's open items, "One more" raises an item's quantity, and the list is
 * shared and goes to the cart (the dialog that says so closes on "Continue"). An edit and a
 * deletion made offline reach the backend once the network is back, the deletion once its snackbar is gone. Back on
 * the list from the screen it led to, it stays.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun listShowsTheItemsAndTakesAnEdit() {
        LoggedInScreen.login()
        // The screen loads the shopping module once per run; another test may have had it first.
        loadKoinModules(app.di.shopping.appModule)
        val fragment = ShoppingListFragment()
        val texts = LoggedInScreen.show(fragment, "Akku-Bohrschrauber 18 V", tries = 40)
        assertTrue(texts.toString(), "Akku-Bohrschrauber 18 V" in texts)

        val row = rowOf(fragment.requireView(), "Akku-Bohrschrauber 18 V")!!
        val before = quantityOf(row)
        clickText(row, "One more")
        var after = before
        repeat(30) {
            if (after == before) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                after = shownRow(fragment, "Akku-Bohrschrauber 18 V")?.let(::quantityOf) ?: after
            }
        }
        assertTrue("$before -> $after", after == before + 1)
    }

    @Test
    fun emptyListSaysWhatToDo() {
        LoggedInScreen.loginNewAccount("Erik", "Empty")
        loadKoinModules(app.di.shopping.appModule)
        val texts = LoggedInScreen.show(ShoppingListFragment(), "Your shopping list is empty", tries = 40)
        assertTrue(texts.toString(), "See whether your store has them in stock" in texts && "Add products" in texts)
    }

    @Test
    fun listIsSharedAndGoesToTheCart() {
        LoggedInScreen.login()
        loadKoinModules(app.di.shopping.appModule)
        val fragment = ShoppingListFragment()
        LoggedInScreen.show(fragment, "Akku-Bohrschrauber 18 V", tries = 40, theme = de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)

        // The toolbar's "More" (the plain test activity has no action bar to show it in).
        fragment.onOptionsItemSelected(RoboMenuItem(ViewIds.cart))
        ShoppingListBackend.tapSheetRow(fragment, "TAG_BOTTOM_SHEET_MENU", R.string.shopping_list_menu_share)
        var chooser: Intent? = null
        waitFor { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity?.also { chooser = it } != null }
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.lines().any { it.startsWith("Akku-Bohrschrauber 18 V: ") } && shared.lines().any { it.startsWith("Wandfarbe weiß 10 l: ") })

        clickText(fragment.requireView(), "Buy online")
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.let { d -> ScreenTexts.of(d.window!!.decorView).any { it.endsWith("added to the cart") } } == true })
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "Continue")
        assertTrue(waitFor { !ShadowDialog.getLatestDialog().isShowing })
    }

    @Test
    fun offlineEditAndDeletionAreSentWhenTheNetworkIsBack() {
        // WorkManager's network tracker listens to this test's device, whose network then goes and comes back.
        LoggedInScreen.online()
        LoggedInScreen.login()
        loadKoinModules(app.di.shopping.appModule)
        ShoppingListBackend.queueOnThisDevice()
        ShoppingListBackend.add("1004")
        val before = ShoppingListBackend.itemOf("1001")!!.quantity
        val led = "LED-Leuchtmittel E27 8 W"
        network(validated = false)
        try {
            val fragment = ShoppingListFragment()
            LoggedInScreen.show(fragment, "Akku-Bohrschrauber 18 V", tries = 40)

            clickText(rowOf(fragment.requireView(), "Akku-Bohrschrauber 18 V")!!, "One more")
            assertTrue(waitFor { shownRow(fragment, "Akku-Bohrschrauber 18 V")?.let(::quantityOf) == before + 1 })
            clickText(shownRow(fragment, led)!!, "Delete")
            assertTrue(waitFor { rowOf(fragment.requireView(), led) == null && "Product deleted" in ScreenTexts.of(fragment.requireActivity().window.decorView) })
            // The item leaves the list when its snackbar goes (until then "Undo" brings it back).
            assertTrue(waitFor(300) { "Product deleted" !in ScreenTexts.of(fragment.requireActivity().window.decorView) })
            Thread.sleep(1000)
            assertEquals(before, ShoppingListBackend.itemOf("1001")!!.quantity)
            assertTrue(ShoppingListBackend.itemOf("1004") != null)
        } finally {
            network(validated = true)
        }
        assertTrue(waitFor(100) { ShoppingListBackend.itemOf("1001")!!.quantity == before + 1 && ShoppingListBackend.itemOf("1004") == null })
    }

    @Test
    fun listStaysWhenComingBackFromTheAvailability() {
        LoggedInScreen.login()
        loadKoinModules(app.di.shopping.appModule)
        val nav = MainGraph.at(de.braletix.app.R.id.nav_graph_sales, de.braletix.app.R.id.shoppingListFragment)
        val fragment = ShoppingListFragment()
        LoggedInScreen.show(fragment, "Baumarkt Köln-Ehrenfeld", tries = 40, navController = nav)
        clickText(fragment.requireView(), "Baumarkt Köln-Ehrenfeld")
        assertEquals(de.braletix.app.R.id.availabilityFragment, nav.currentDestination?.id)

        // Back on the list, whose view is made anew (its view model stays).
        nav.popBackStack()
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(de.braletix.app.R.id.shoppingListFragment, nav.currentDestination?.id)
    }

    /** The device's network loses or regains its validated internet, and the network callbacks hear of it. */
    private fun network(validated: Boolean) {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (validated) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
    }

    private fun waitFor(tries: Int = 50, condition: () -> Boolean): Boolean {
        repeat(tries) {
            if (condition()) return true
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        return condition()
    }

    /** The row that shows [name], the list scrolled to it (an edited item goes to the list's end). */
    private fun shownRow(fragment: ShoppingListFragment, name: String): ViewGroup? {
        rowOf(fragment.requireView(), name)?.let { return it }
        val list = fragment.requireView().findViewById<RecyclerView>(de.braletix.app.R.id.recyclerView)!!
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            rowOf(fragment.requireView(), name)?.let { return it }
        }
        return null
    }

    /** The row (the product's LinearLayout) that shows [name]. */
    private fun rowOf(view: View, name: String): ViewGroup? =
        if (view is TextView && view.text.toString() == name) view.parent as ViewGroup
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rowOf(g.getChildAt(it), name) } }

    private fun quantityOf(row: ViewGroup): Int =
        (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<TextView>()
            .firstNotNullOf { it.text.toString().toIntOrNull() }

    private fun clickText(view: View, text: String): Boolean =
        if (view is TextView && view.text.toString().equals(text, ignoreCase = true)) view.performClick()
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).any { clickText(g.getChildAt(it), text) } } ?: false
}
