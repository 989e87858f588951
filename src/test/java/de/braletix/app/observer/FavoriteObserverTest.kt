/*
 * Checks that pinned content reaches the local favorites only once the favorites observer's
 * onStart runs. The test logs in, pins content through the session's GraphQL client, confirms that
 * the repository does not yet report it, calls onStart, and polls until the favorite appears or
 * fifteen seconds pass. After each test, tearDown stops the global Koin context and clears the
 * WorkManager delegate.
 */
package de.braletix.app.observer

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkManagerImpl
import app.data.favorite.FavoriteModule
import app.data.favorite.FavoriteRepository
import app.lifecycle.AppModule
import app.pinboard.AddContentToPinboardMutation
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.LoggedInScreen

/** When the app comes to the foreground, the favorites observer fetches the account's pinboard into the local favorites. */
@RunWith(RobolectricTestRunner::class)
class FavoriteObserverTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun pinnedContentIsFetchedOnStart() {
        LoggedInScreen.login()
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<ApolloClient>(AppModule.sessionApolloQualifier)
                .mutate(AddContentToPinboardMutation("content-terrace", "00000000-0000-0000-0000-000000000000")).await()
        }
        val repository = koin.get<FavoriteRepository>(FavoriteModule.favoriteRepositoryQualifier)
        // The favorite must be absent at this point, so a later true comes from the fetch that
        // onStart begins and not from the mutation alone.
        assertTrue(!runBlocking { repository.isFavorite("content-terrace").first() })

        // The process lifecycle's start, as the app registered the observer for it.
        val foreground = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The set-up activity is passed as the lifecycle owner, and onStart is called directly
        // rather than through lifecycle dispatch.
        koin.get<FavoriteObserver>(ObserverDefinitions.favoriteObserverQualifier()).onStart(foreground)

        val deadline = System.currentTimeMillis() + 15_000
        var stored = false
        // The loop polls every 100 ms until the deadline. Each round idles the main looper first,
        // so tasks posted there run before the flow's first value is read again.
        while (!stored && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            stored = runBlocking { repository.isFavorite("content-terrace").first() }
        }
        // This fails if the deadline passed without the favorite being stored.
        assertTrue(stored)
    }
}
