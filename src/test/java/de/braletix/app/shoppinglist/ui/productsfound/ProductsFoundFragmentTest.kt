/*
 * Logs in, shows the found-products screen until a known product appears, taps that product, picks
 * the buy-online row of its bottom sheet menu, and then polls the newest dialog for the cart
 * message. tearDown undoes the login, the Koin context and the WorkManager delegate, so the next
 * test starts from a fresh state.
 */
package de.braletix.app.shoppinglist.ui.productsfound

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import app.shoppinglist.R
import de.braletix.app.shoppinglist.ShoppingListBackend
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.ScreenTexts

/** The found (checked) products are listed; a tapped one opens its menu and goes to the cart from there. */
@RunWith(RobolectricTestRunner::class)
class ProductsFoundFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun foundProductGoesToTheCart() {
        LoggedInScreen.login()
        loadKoinModules(app.di.shopping.appModule)
        val fragment = ProductsFoundFragment()
        val texts = LoggedInScreen.show(fragment, "Hammer 500 g", tries = 40, theme = de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        assertTrue(texts.toString(), "Hammer 500 g" in texts)

        tapText(fragment.requireView(), "Hammer 500 g")
        ShoppingListBackend.tapSheetRow(fragment, "TAG_BOTTOM_SHEET_MENU", R.string.shopping_list_menu_buy_online)
        var dialog = emptyList<String>()
        // There are up to 50 rounds of 100 ms sleep plus 100 ms of looper time, about five seconds
        // in all. The return ends the test as a pass.
        repeat(50) {
            // A dismissed or absent dialog gives an empty list, so an old dialog cannot match.
            dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { ScreenTexts.of(it.window!!.decorView) }.orEmpty()
            if ("1 product was added to the cart" in dialog) return
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        // This line is reached only if no round matched, and it fails with the last texts read.
        assertTrue(dialog.toString(), false)
    }

    /** Taps the row that shows [text], as a finger on it would (the tap goes to the first clickable view around it). */
    private fun tapText(view: View, text: String): Boolean =
        if (view is TextView && view.text.toString() == text) {
            // Climbs from the matching TextView through its parents to the first clickable view.
            generateSequence(view as View) { it.parent as? View }.first { it.isClickable }.performClick()
        } else (view as? ViewGroup)?.let { g -> (0 until g.childCount).any { tapText(g.getChildAt(it), text) } } ?: false
}
