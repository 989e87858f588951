/*
 * Shows the in-store advisor for a product id, under a login and with the instore Koin module
 * loaded, then reads its texts or ticks a product's check box. The second test first queues the
 * shopping list on this device. It keeps the item as it was before the tick, then polls
 * ShoppingListBackend until the item reports checked. A finally block sends an update mutation
 * through the session Apollo client that sets the item unchecked again with its old quantity.
 */
package de.braletix.app.instore.ui.instoreadvisor

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import app.lifecycle.AppModule
import app.nearby.query.UpdateShoppingListItemMutation
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.google.android.material.card.MaterialCardView
import de.braletix.app.shoppinglist.ShoppingListBackend
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen

/**
 * The in-store advisor lists the shopping list's products with their places in the store. A product
 * checked off there is checked on the backend's list.
 */
@RunWith(RobolectricTestRunner::class)
class InstoreAdvisorFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun productsShownWithTheirPositions() {
        LoggedInScreen.login()
        loadKoinModules(app.modules.koinModule)
        val fragment = InstoreAdvisorFragment().apply { arguments = bundleOf("productId" to "1001") }
        // Up to 40 tries, waiting for the product name; the returned list holds the shown texts.
        val texts = LoggedInScreen.show(fragment, "Akku-Bohrschrauber 18 V", tries = 40)
        // All three texts must be exact entries: the product, its aisle and the store.
        assertTrue(texts.toString(), "Akku-Bohrschrauber 18 V" in texts && "Gang 5" in texts && "Köln-Ehrenfeld" in texts)
    }

    @Test
    fun productCheckedOffTheList() {
        // online() is called before login, and the list is queued before the screen is shown.
        LoggedInScreen.online()
        LoggedInScreen.login()
        loadKoinModules(app.modules.koinModule)
        ShoppingListBackend.queueOnThisDevice()
        val fragment = InstoreAdvisorFragment().apply { arguments = bundleOf("productId" to "1003") }
        LoggedInScreen.show(fragment, "Wandfarbe weiß 10 l", tries = 40)
        // Kept before the click so the finally block has the item's id and quantity; !! fails the
        // test if 1003 is not on the list.
        val item = ShoppingListBackend.itemOf("1003")!!
        try {
            checkBoxOf(fragment.requireView(), "Wandfarbe weiß 10 l")!!.performClick()
            var checked = false
            // At most 50 rounds, about 5 s of sleep; the sleep and idling stop once the backend
            // reports the item checked.
            repeat(50) {
                if (!checked) {
                    Thread.sleep(100)
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                    checked = ShoppingListBackend.itemOf("1003")?.isChecked == true
                }
            }
            assertTrue(checked)
        } finally {
            // The seeded list stays as other tests know it.
            runBlocking {
                // Runs even when the assert fails: isChecked goes back to false, and the kept
                // quantity is sent with the item id.
                GlobalContext.get().get<ApolloClient>(AppModule.sessionApolloQualifier)
                    .mutate(UpdateShoppingListItemMutation(Input.optional(false), Input.optional(item.quantity), item.id)).await()
            }
        }
    }

    /** The check box on the card that shows [name]. */
    private fun checkBoxOf(view: View, name: String): CheckBox? {
        // A match needs the view's whole text to equal the name.
        if (view is TextView && view.text.toString() == name) {
            // Walks up the parents to the nearest MaterialCardView; first throws if the text is in
            // no card.
            val card = generateSequence(view as View) { it.parent as? View }.first { it is MaterialCardView }
            // Breadth-first: each level is all children of the previous level, and ifEmpty ends
            // the sequence at the leaves, so the check box closest to the card's top wins; first
            // throws if the card has none.
            return generateSequence(listOf(card)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
                .flatten().filterIsInstance<CheckBox>().first()
        }
        // Otherwise searches the children in order and returns the first non-null result, or null
        // for a leaf.
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { checkBoxOf(g.getChildAt(it), name) } }
    }
}
