/*
 * Drives the deep link router from the global Koin against a Robolectric activity and reads back
 * the intents it starts. A logged-in session is set up first, and a mail activity with a SENDTO
 * mailto filter is registered on the shadow package manager so the support intent can resolve.
 * Each link is then opened in turn, and the next started activity is inspected. tearDown stops
 * Koin and clears the WorkManager delegate so neither carries into the next test.
 */
package app.deeplink3

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.LoggedInScreen

/** Logged in, the support link opens a mail app with the service address and the device's details; the share link, a chooser with the text. */
@RunWith(RobolectricTestRunner::class)
class IntentNavigatorTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun supportMailAndShareLinks() {
        // Login comes before the activity and the router lookup, because the links are checked for
        // the logged-in case.
        LoggedInScreen.login()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A mail app that takes mailto links; without one the app only shows a toast.
        val mailApp = ComponentName("mail.app", "mail.app.Compose")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(mailApp)
            addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        }
        // The router is resolved under AppModule's deep-link qualifier, not by type alone.
        val router = GlobalContext.get().get<DeepLinkRouter>(AppModule.deepLinkQualifier())

        router.openDeepLink(activity, "obi-deeplink://app/supportmail")
        // nextStartedActivity takes the oldest intent started on the shadow activity, so the mail
        // check and the share check each read their own intent, in the order the links were
        // opened.
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // single() also fails the test unless exactly one recipient is set.
        assertEquals("service@example.de", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // The body carries device details whose values vary, so only the version label is checked.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("App Version:"))

        router.openDeepLink(activity, "obi-deeplink://share?text=Rasen")
        val share = shadowOf(activity).nextStartedActivity
        // The share link is wrapped in a chooser, and the SEND intent itself sits in the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Rasen"))
    }
}
