/*
 * Checks the favorite flow end to end. With the app online and logged in, the use case from Koin
 * is called once and must succeed. The test then polls the pinboard through the session
 * ApolloClient until the content shows up or fifteen seconds pass. Each round idles the main
 * Looper so work scheduled by the use case can run.
 */
package app.di3

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import app.analytics5.TrackingScreen
import app.core.result.Result
import app.dashboard.model.FavoriteData
import app.lifecycle.AppModule
import app.pinboard.GetPinboardQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.LoggedInScreen

/** Tapping the heart on a content pins it: the favorite queue's worker adds it to the account's pinboard. */
@RunWith(RobolectricTestRunner::class)
class SetFavoriteStatusUseCaseTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun favoriteIsAddedToThePinboard() {
        LoggedInScreen.online()
        LoggedInScreen.login()
        val koin = GlobalContext.get()
        val setFavorite = koin.get<SetFavoriteStatusUseCase>(setFavoriteStatusQualifier)
        val apollo = koin.get<ApolloClient>(AppModule.sessionApolloQualifier)

        val result = runBlocking { setFavorite.setFavoriteStatus(FavoriteData("content-paint", -1, -1, null), TrackingScreen("content")) }
        // The result's text is the assertion message, so a failed call shows its error.
        assertTrue(result.toString(), result is Result.Success)

        // The worker runs asynchronously, so the check repeats: idle the Looper, wait 200 ms,
        // query again. A null pinboard or null items leave pinned false.
        val deadline = System.currentTimeMillis() + 15_000
        var pinned = false
        while (!pinned && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
            val pinboard = runBlocking { apollo.query(GetPinboardQuery(PINBOARD)).await() }.data?.pinboard
            pinned = pinboard?.items.orEmpty().any { it.contentId == "content-paint" }
        }
        assertTrue(pinned)
    }

    private companion object {
        /**
         * Pinboard id sent with every GetPinboardQuery in the poll.
         */
        const val PINBOARD = "00000000-0000-0000-0000-000000000000"
    }
}
