package de.braletix.app.storesearch.ui.mystore

import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.user.UserRepository
import app.user.userQualifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import start.LoggedInScreen

/** The my-store screen shows the store saved for the logged-in account. */
@RunWith(RobolectricTestRunner::class)
class MyStoreFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun savedStoreShows() {
        LoggedInScreen.login()
        runBlocking { assertTrue(GlobalContext.get().get<UserRepository>(userQualifier).getStoreId() is Result.Success) }
        // The screen loads its modules once per run; another test may have had them first.
        loadKoinModules(de.braletix.app.storesearch.storeSearchModule)
        val texts = LoggedInScreen.show(MyStoreFragment(), "Baumarkt Köln-Ehrenfeld", tries = 30)
        assertTrue(texts.toString(), "Baumarkt Köln-Ehrenfeld" in texts)
    }
}
