package de.braletix.app.promotion.activation

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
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

/** A promotion code typed into the activation form is activated and its result shown. */
@RunWith(RobolectricTestRunner::class)
class PromotionActivationFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun codeIsActivated() {
        // An account of its own: the backend takes each code once per account, whichever test sends it.
        LoggedInScreen.loginNewAccount("Paul", "Promo")
        // Loaded directly: the screens load it once per process.
        LoggedInScreen.loadOnceLoadedModule("de.braletix.app.promotion.PromotionModulesKt", "promotionModule")
        val fragment = PromotionActivationFragment().apply { arguments = bundleOf() }
        LoggedInScreen.show(fragment, "-", tries = 5, theme = R.style.Theme_MaterialComponents_Light_NoActionBar)
        val root = fragment.requireView()
        // The form is the pager's second tab.
        root.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        ScreenTexts.waitFor(root.rootView, "Activate", tries = 100)
        root.all().filterIsInstance<TextInputEditText>().single().setText("BONUS5")
        root.all().filterIsInstance<Button>().first { it.text == "Activate" }.performClick()
        val texts = ScreenTexts.waitFor(root.rootView, "Code eingelöst", tries = 100)
        assertTrue(texts.toString(), "Code eingelöst" in texts)
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())
}
