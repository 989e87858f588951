package de.braletix.app.loyalty

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkManagerImpl
import com.google.android.material.tabs.TabLayout
import loyalty2.IdRes
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The loyalty screen comes up with its view model from Koin and its tab bar. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyFragmentTest {

    private var screen: ActivityController<FragmentActivity>? = null

    @After
    fun tearDown() {
        // The activity goes with the test, so none of its frames runs in a later test's start.
        screen?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun loyaltyScreenShows() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screen = it }.get()
        val fragment = LoyaltyFragment().apply { arguments = bundleOf("destination" to "coupons") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        // Until a customer card is stored the screen shows its tab bar over the loading state.
        assertTrue(fragment.isResumed)
        assertNotNull(fragment.view?.findViewById<TabLayout>(IdRes.tabLayout))
    }
}
