package de.braletix.app.loyalty.coupon.detail

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.StartApp

/** The coupon detail comes up with its view model from Koin and shows its toolbar title. */
@RunWith(RobolectricTestRunner::class)
class CouponDetailFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun couponDetailShows() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CouponDetailFragment().apply { arguments = bundleOf("couponId" to "coupon-1") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        val texts = StartApp.visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.contains("Coupon detail"))
    }
}
