/*
 * Checks that the store observer and the store-sections observer, started together, fill the
 * store's local sources. Both are added to one owner before it moves to STARTED. The test then
 * polls for the full store, the store list and the instore sections for up to fifteen seconds, and
 * finally checks the stored store's long name.
 */
package de.braletix.app.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.data.store.StoreLocalSource
import app.instore.InstoreDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import java.util.concurrent.TimeUnit

/** On start, logged in, the store observers store the account's full store, the store list and the store's sections. */
@RunWith(RobolectricTestRunner::class)
class StoreObserverTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun storeDataIsFetchedOnStart() {
        LoggedInScreen.login()
        val koin = GlobalContext.get()
        val owner = object : LifecycleOwner {
            // The regular constructor starts the owner in INITIALIZED, so adding the observers
            // dispatches nothing yet.
            override val lifecycle = LifecycleRegistry(this)
        }
        owner.lifecycle.addObserver(koin.get<StoreObserver>(ObserverDefinitions.storeObserverQualifier()))
        owner.lifecycle.addObserver(koin.get<StoreSectionsObserver>(ObserverDefinitions.storeSectionsObserverQualifier()))
        // Moving straight to STARTED sends ON_CREATE and ON_START to both observers in the order
        // they were added.
        owner.lifecycle.currentState = Lifecycle.State.STARTED

        val local = koin.get<StoreLocalSource>()
        val stored = {
            runBlocking(Dispatchers.IO) {
                // All three must hold. The && short-circuits, so the list and section queries run
                // only once the full store loads as Success.
                local.loadFullStore("store-koeln") is Result.Success && local.getAllStores().isNotEmpty() &&
                    koin.get<InstoreDao>().getStoreSections().isNotEmpty()
            }
        }
        val deadline = System.currentTimeMillis() + 15_000
        // Each round sleeps, then advances the main looper by 100 ms, so work posted there can run
        // before the next check.
        while (!stored() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertTrue(stored())
        // The cast holds because stored() has just confirmed a Success for the same id.
        assertEquals("Baumarkt Köln-Ehrenfeld", (local.loadFullStore("store-koeln") as Result.Success).data.longName)
    }
}
