/*
 * Shows the web shop for one product URL and tells the fragment's WebView client that this page
 * has started. It then waits for the add button, clicks it, and polls the backend until the
 * product is on the shopping list. Each wait runs up to 50 rounds, each with a 100 ms sleep and
 * 100 ms of main-looper time, and does nothing more once its condition holds.
 */
package de.braletix.app.shop.ui.webshop

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.shoppinglist.ShoppingListBackend
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen

/** The web shop's product page adds its product to the shopping list. */
@RunWith(RobolectricTestRunner::class)
class ShopFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun productPageAddsItsProductToTheList() {
        LoggedInScreen.login()
        // The screen loads the shop module once per run; another test may have had it first.
        loadKoinModules(app.di.shop.getShopModule())
        // The product id 1004 at the end of the URL is the id later looked up in the list.
        val page = "https://shop.localhost/p/1004"
        val fragment = ShopFragment().apply { arguments = bundleOf("shopUrl" to page) }
        LoggedInScreen.show(fragment, "Open in browser", tries = 10)
        // Robolectric's WebView loads no page: its client hears of the page's start as from a real WebView.
        val webView = fragment.requireView().findViewById<WebView>(de.braletix.app.R.id.webView)
        // onPageStarted is called directly with the product URL and no favicon, as WebView would
        // call it when the page begins loading.
        shadowOf(webView).webViewClient.onPageStarted(webView, page, null)

        var add: Button? = null
        repeat(50) {
            // Once found, the button is kept and later rounds do not search the views again.
            add = add ?: visibleButton(fragment.requireView(), "Add to shopping list")
            if (add == null) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        // !! throws if no visible button appeared within the 50 rounds.
        add!!.performClick()
        var inList = false
        repeat(50) {
            if (!inList) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                // The list is read from the backend each round, so success means the add reached
                // the backend, not only the screen.
                inList = ShoppingListBackend.itemOf("1004") != null
            }
        }
        assertTrue(inList)
    }

    /**
     * A view that is not VISIBLE ends the search of its whole subtree, so a button inside a hidden
     * container is never returned.
     */
    private fun visibleButton(view: View, text: String): Button? =
        if (view.visibility != View.VISIBLE) null
        else if (view is Button && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { visibleButton(g.getChildAt(it), text) } }
}
