package de.braletix.app.loyalty.activation

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkManagerImpl
import com.google.android.material.textfield.TextInputEditText
import de.braletix.app.R
import de.braletix.app.loyalty.LoyaltyFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import loyalty.LoyaltyRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.MainGraph
import start.ScreenTexts

/**
 * The employee card's button opens its activation, where an ID typed into the second tab activates the card;
 * an ID that is no card's gets the backend's message.
 */
@RunWith(RobolectricTestRunner::class)
class EmployeeActivationFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun typedIdActivatesCard() {
        // The seed's employee, whose employee card is not activated yet: its card's button opens the activation.
        LoggedInScreen.login("employee@example.com", "Employee1234!")
        val navController = MainGraph.at(R.id.loyaltyFragment)
        val loyaltyScreen = LoyaltyFragment().apply { arguments = bundleOf("destination" to "customercard") }
        LoggedInScreen.show(loyaltyScreen, "Activate employee card", tries = 100,
            theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)
        ScreenTexts.click(loyaltyScreen.requireView().rootView, "Activate employee card")
        assertEquals(R.id.activation_root, navController.currentDestination?.id)

        val root = typeId("123456789012345678", navController)
        repeat(100) {
            if (navController.currentDestination?.id != R.id.loyaltyFragment) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper()
            }
        }
        // Activated, the screen closes back to the loyalty screen, and the card fetched is the employee card.
        assertEquals(ScreenTexts.of(root).toString(), R.id.loyaltyFragment, navController.currentDestination?.id)
        val card = runBlocking(Dispatchers.IO) {
            val repository = GlobalContext.get().get<LoyaltyRepository>(loyalty.qualifier)
            repository.fetchCustomerCard()
            repository.streamEmployeeCard().first()
        }
        assertEquals("123456789012345678", card.employeeCardId)
    }

    @Test
    fun wrongIdGetsItsMessage() {
        // An account of its own: the seed's employee is activated by the other test.
        LoggedInScreen.loginNewAccount("Emma", "Employee")
        val navController = MainGraph.at(R.id.loyaltyFragment, R.id.activation_root)
        // 18 characters, as the form asks for, but no card's digits.
        val root = typeId("ABCDEFGHIJKLMNOPQR", navController)
        val texts = ScreenTexts.waitFor(root, "Nummer ungültig", tries = 100)
        assertTrue(texts.toString(), texts.containsAll(listOf("Nummer ungültig", "Die Kartennummer hat 18 Ziffern.")))
        assertEquals(R.id.activation_root, navController.currentDestination?.id)
    }

    /** Shows the activation, types [id] into its second tab's form and sends it; the window's root. */
    private fun typeId(id: String, navController: androidx.navigation.NavController): View {
        val fragment = EmployeeActivationFragment()
        LoggedInScreen.show(fragment, "-", tries = 5, theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)
        val view = fragment.requireView()
        view.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        ScreenTexts.waitFor(view.rootView, "Activate card", tries = 100)
        view.all().filterIsInstance<TextInputEditText>().single().setText(id)
        ShadowLooper.idleMainLooper()
        view.all().filterIsInstance<Button>().first { it.text == "Activate card" }.performClick()
        return view.rootView
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())
}
