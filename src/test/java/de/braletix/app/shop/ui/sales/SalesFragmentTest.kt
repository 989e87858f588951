package de.braletix.app.shop.ui.sales

import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.di.shop.getShopModule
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

/** The sales tab shows the account's store. */
@RunWith(RobolectricTestRunner::class)
class SalesFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun ownStoreShows() {
        LoggedInScreen.login()
        runBlocking { assertTrue(GlobalContext.get().get<UserRepository>(userQualifier).getStoreId() is Result.Success) }
        // The screen loads the shop module once per run; another test may have had it first.
        loadKoinModules(getShopModule())
        val texts = LoggedInScreen.show(SalesFragment(), "Baumarkt Köln-Ehrenfeld", tries = 30)
        assertTrue(texts.toString(), "Baumarkt Köln-Ehrenfeld" in texts)
    }
}
