/*
 * Creates the messaging service through Robolectric and hands it push data and a new token
 * directly. A marketing payload must yield exactly one notification with the payload's title and
 * link. A call payload must run a named worker to success and post the call notification under a
 * fixed id. A new token must let a call inquiry through without the missing-token error. These
 * outcomes are awaited, either by sleeping and idling the main looper in a loop or by awaiting the
 * worker's state.
 */
package de.braletix.app.shared.push

import android.app.Notification
import android.app.NotificationManager
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import app.belletor.CreateInquiryV3Mutation
import app.data.token.PushTokenRepository
import app.data.token.pushTokenRepositoryQualifier
import app.input2.InquiryInputV2
import app.lifecycle.AppModule
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.google.firebase.messaging.RemoteMessage
import de.braletix.app.data.common.CallMode
import de.braletix.app.data.graphql.type.ContactChannel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen

/** Push messages and token refreshes as the messaging service receives them. */
@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {

    @Before
    fun setUp() {
        // Runs before each test, so each test's Koin context includes the push worker module.
        LoggedInScreen.loadOnceLoadedModule("de.braletix.app.shared.push.background.PushWorkerModuleKt", "pushWorkerModule")
    }

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun marketingPushIsShownAsNotification() {
        LoggedInScreen.online()
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("payload", """{"title":"Herbstaktion","body":"20 % auf Gartenpflanzen","target":{"url":"app-deeplink://tips"}}""")
                .build()
        )
        val notifications = shadowOf(service.getSystemService(NotificationManager::class.java))
        // Polls up to 50 rounds of 100 ms. return@repeat only ends the current round, so once a
        // notification exists the remaining rounds run but do nothing.
        repeat(50) {
            if (notifications.allNotifications.isNotEmpty()) return@repeat
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        // single() fails both when nothing was posted and when more than one notification was
        // posted.
        val shown = notifications.allNotifications.single()
        assertEquals("Herbstaktion", shown.extras.getString(Notification.EXTRA_TITLE))
        // The notification's content intent must carry the payload's target URL as its data.
        assertEquals("app-deeplink://tips", shadowOf(shown.contentIntent).savedIntent.dataString)
    }

    @Test
    fun incomingCallPushShowsCallNotification() {
        LoggedInScreen.online()
        LoggedInScreen.login()
        LoggedInScreen.requestCall()
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("payload", """{"call":{"type":"call_start"}}""").build())

        // Awaits the worker by its name, and it must have succeeded before the notification is
        // looked up.
        assertEquals(WorkInfo.State.SUCCEEDED, LoggedInScreen.awaitWork("call_sdk:CallNotificationWorker"))
        // getNotification returns null if nothing was posted under this id, and the following
        // access then throws.
        val shown = shadowOf(service.getSystemService(NotificationManager::class.java)).getNotification(CALL_NOTIFICATION_ID)
        assertEquals(Notification.CATEGORY_CALL, shown.category)
        assertEquals("Incoming call", shown.extras.getString(Notification.EXTRA_TITLE))
        // The channel must be the one named by the call mode's channel resource.
        assertEquals(service.getString(CallMode.CALL.channelIdRes), shown.channelId)
    }

    @Test
    fun newTokenIsRegisteredForCalls() {
        LoggedInScreen.login()
        val koin = GlobalContext.get()
        // The stored token is cleared first, so only the token passed to onNewToken can satisfy
        // the inquiry.
        runBlocking { koin.get<PushTokenRepository>(pushTokenRepositoryQualifier).clear() }

        // nanoTime makes a token that differs from ones stored by earlier runs.
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("token-${System.nanoTime()}")
        ShadowLooper.idleMainLooper()

        // A call inquiry is taken only from an account with a push token.
        val answer = runBlocking {
            var inquiry: CreateInquiryV3Mutation.CreateInquiry? = null
            // Sends the inquiry up to 50 times at 100 ms intervals. If every answer is the
            // missing-token error, the last answer falls through and the assertion fails.
            repeat(50) {
                inquiry = koin.get<ApolloClient>(AppModule.sessionApolloQualifier).mutate(
                    CreateInquiryV3Mutation(
                        InquiryInputV2("Bitte rufen Sie mich an.", Input.optional("Rückruf"), "test", Input.absent(), ContactChannel.CALL, Input.absent())
                    )
                ).await().data!!.createInquiry
                // return@runBlocking leaves the whole block with this inquiry, which ends the
                // polling, unlike return@repeat.
                if (inquiry?.asMissingPushTokenError == null) return@runBlocking inquiry
                Thread.sleep(100)
                ShadowLooper.idleMainLooper()
            }
            inquiry
        }
        assertNull(answer?.asMissingPushTokenError)
    }

    private companion object {
        /**
         * Fixed id under which the call notification is expected to be posted.
         */
        const val CALL_NOTIFICATION_ID = 3245
    }
}
