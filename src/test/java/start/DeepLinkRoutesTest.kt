/*
 * Starts CustomerMainActivity with two app modules loaded, then takes its nav controller and the
 * Koin deep-link normalizer. For each listed link, the test checks that the normalized link
 * resolves to the expected destination in the main graph. The links use several schemes, and each
 * one passes through the normalizer before the lookup.
 */
package start

import androidx.navigation.Navigation
import androidx.work.impl.WorkManagerImpl
import app.deeplink3.DeepLinkNormalizer
import app.deeplink3.DeepLinks
import app.deeplink3.deepLinkNormalizerKey
import de.braletix.app.CustomerMainActivity
import de.braletix.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import routing.NavDeepLinks

/** The links that the screens open reach their destinations in the main screen's graph. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutesTest {

    /**
     * Koin is stopped and the WorkManager delegate is cleared after each test, so the next test's
     * Application can start both again.
     */
    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun linksOfTheScreensMatchTheirDestinations() {
        // The two modules are loaded into the running Koin before the activity is built.
        loadKoinModules(listOf(app.di14.appModule, app.resources2.appModule))
        val activity = Robolectric.buildActivity(CustomerMainActivity::class.java).create().get()
        val navHost = Navigation.findNavController(activity, R.id.navHostMain)
        val normalizer = GlobalContext.get().get<DeepLinkNormalizer>(deepLinkNormalizerKey)
        val routes = mapOf(
            DeepLinks.inboxThreadLink("t1") to R.id.threadDetailFragment,
            "shop-deeplink://service/drilldown" to R.id.instoreDrilldownFragment,
            "app-deeplink://internal/inquiry/date" to R.id.inquiryDateFragment,
            "obi-deeplink://loyalty/coupons/c1" to R.id.couponDetailFragment,
            "store-deeplink://loyalty/customercard" to R.id.loyaltyFragment,
            "obi-deeplink://call/create-inquiry?source=home" to R.id.adviceGatewayFragment,
            "obi-deeplink://profile" to R.id.profileOverviewFragment,
            "shop-deeplink://inbox/notifications/notification-app" to R.id.notificationDetailFragment,
            "shop-deeplink://notification/notification-autumn" to R.id.notificationContentDetailFragment,
        )
        // The test compares resource names rather than raw ids, so a mismatch is readable. A link
        // with no match yields null and fails, with the link itself as the assertion message.
        routes.forEach { (link, id) ->
            val destination = NavDeepLinks.findByDeepLink(navHost, normalizer.normalize(link))
            assertEquals(link, activity.resources.getResourceName(id), destination?.let { activity.resources.getResourceName(it.id) })
        }
    }
}
