package de.braletix.app.promotion.topcustomer

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.work.impl.WorkManagerImpl
import com.google.android.material.textfield.TextInputEditText
import de.braletix.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen
import start.ScreenTexts

/** A legacy card's number and store digits, sent from the top-customer form, bring the backend's status. */
@RunWith(RobolectricTestRunner::class)
class TopCustomerFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun legacyCardIsLinked() {
        // An account of its own: the legacy card goes onto the account's card, which other tests change.
        LoggedInScreen.loginNewAccount("Tom", "Top")
        // Loaded directly: the screens load it once per process.
        LoggedInScreen.loadOnceLoadedModule("de.braletix.app.promotion.PromotionModulesKt", "promotionModule")
        val fragment = TopCustomerFragment()
        LoggedInScreen.show(fragment, "Send", tries = 100, theme = R.style.Theme_MaterialComponents_Light_NoActionBar)
        val root = fragment.requireView()
        val inputs = root.all().filterIsInstance<TextInputEditText>()
        // A 13-digit card number with the German prefix and an EAN check digit, and its three store digits.
        inputs[0].setText("4712345678900")
        inputs[1].setText("900")
        root.all().filterIsInstance<Button>().first { it.text == "Send" }.performClick()
        val texts = ScreenTexts.waitFor(root.rootView, "Karte übernommen", tries = 100)
        assertTrue(texts.toString(), "Karte übernommen" in texts)
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())
}
