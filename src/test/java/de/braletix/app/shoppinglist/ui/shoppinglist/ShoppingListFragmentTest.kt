package de.braletix.app.shoppinglist.ui.shoppinglist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen

/** H1: the shopping list shows the account's open items, and "One more" raises an item's quantity. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListFragmentTest {

    @After
    fun tearDown() {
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
                after = quantityOf(rowOf(fragment.requireView(), "Akku-Bohrschrauber 18 V")!!)
            }
        }
        assertTrue("$before -> $after", after == before + 1)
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
