package de.braletix.app.loyalty.howitworks

import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.R
import de.braletix.app.loyalty.LoyaltyFragment
import de.braletix.app.loyalty.howitworks.employee.EmployeeCardHowItWorksFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen
import start.MainGraph
import start.ScreenTexts

/** The card's "How it works" row opens the explainer of the customer card, and of the employee card. */
@RunWith(RobolectricTestRunner::class)
class HowItWorksFragmentTest {

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun customerCardExplainerShows() {
        // An account of its own: other tests turn the demo account's card into another kind.
        LoggedInScreen.loginNewAccount("Hanna", "How")
        val navController = MainGraph.at(R.id.loyaltyFragment)
        openFromCard(navController)
        assertEquals(R.id.howItWorksFragment, navController.currentDestination?.id)

        val fragment = HowItWorksFragment().apply { arguments = navController.currentBackStackEntry?.arguments }
        val texts = LoggedInScreen.show(fragment, "Customer card", tries = 100, theme = R.style.Theme_MaterialComponents_Light_NoActionBar,
            navController = navController)
        assertTrue(texts.toString(), texts.containsAll(listOf("Customer card", "Collect points and get coupons with the customer card.",
            "In the store", "Get the customer card")))
    }

    @Test
    fun employeeCardExplainerShows() {
        // The seed's employee: the card tab shows the employee card.
        LoggedInScreen.login("employee@example.com", "Employee1234!")
        val navController = MainGraph.at(R.id.loyaltyFragment)
        openFromCard(navController)
        assertEquals(R.id.employeeCardHowItWorksFragment, navController.currentDestination?.id)

        val texts = LoggedInScreen.show(EmployeeCardHowItWorksFragment(), "Activate", tries = 100,
            theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)
        assertTrue(texts.toString(), texts.containsAll(listOf("With your employee card you shop at the staff price in every store.",
            "Activate", "Show", "Save")))
    }

    /** The loyalty screen's card tab, and a tap on its "How it works" row. */
    private fun openFromCard(navController: androidx.navigation.NavController) {
        val loyaltyScreen = LoyaltyFragment().apply { arguments = bundleOf("destination" to "customercard") }
        LoggedInScreen.show(loyaltyScreen, "How it works", tries = 100, theme = R.style.Theme_MaterialComponents_Light_NoActionBar,
            navController = navController)
        ScreenTexts.click(loyaltyScreen.requireView().rootView, "How it works")
    }
}
