package app.loyalty.card

import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** The customer card, logged in, shows the card of the backend replacement's demo account. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCardFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun cardShows() {
        LoggedInScreen.login()
        val fragment = LoyaltyCardFragment()
        val texts = LoggedInScreen.show(fragment, "Dana Demo", tries = 30)
        assertTrue(texts.toString(), texts.contains("Dana Demo"))
    }
}
