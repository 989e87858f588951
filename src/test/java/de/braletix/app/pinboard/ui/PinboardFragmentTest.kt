package de.braletix.app.pinboard.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.work.impl.WorkManagerImpl
import app.lifecycle.AppModule
import app.pinboard.AddContentToPinboardMutation
import app.pinboard.GetPinboardQuery
import app.pinboard3.PinboardViewModel
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import di.module.MenuStrings
import start.LoggedInScreen
import start.StartApp
import ui.bottomsheet.menu.BottomSheetMenuFragment
import java.util.concurrent.TimeUnit

/** The pinboard lists the content that the account pinned; its item menu (a bottom sheet) shows its rows' titles and removes it from the pinboard. */
@RunWith(RobolectricTestRunner::class)
class PinboardFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertTrue(condition())
    }

    @Test
    fun pinnedContentShowsAndIsRemovedFromItsMenu() {
        LoggedInScreen.online()
        LoggedInScreen.login()
        // The pinboard loads its module once per run; an earlier test's Koin may have taken it.
        loadKoinModules(di.module.module)
        val apollo = GlobalContext.get().get<ApolloClient>(AppModule.sessionApolloQualifier)
        runBlocking { apollo.mutate(AddContentToPinboardMutation("content-paint", PINBOARD)).await() }
        // The screen sets its title on the host's support action bar.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(de.braletix.app.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val fragment = PinboardFragment().apply { arguments = bundleOf("pinboardId" to PINBOARD) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        awaitTrue { "Wände richtig streichen" in StartApp.visibleTexts(activity.window.decorView) }

        // A tap on the item (its listener is the screen's view model) opens its menu.
        val store = fragment.viewModelStore
        val viewModel = store.keys().mapNotNull { store.get(it) }.filterIsInstance<PinboardViewModel>().single()
        viewModel.onClicked(viewModel.items.value!!.single { it.contentId == "content-paint" })
        lateinit var sheet: DialogFragment
        awaitTrue {
            sheet = fragment.childFragmentManager.findFragmentByTag("TAG_BOTTOM_SHEET_MENU") as? DialogFragment ?: return@awaitTrue false
            sheet.dialog?.isShowing == true
        }
        // Taps closer than half a second apart are dropped (ThrottledInvoker, on the wall clock).
        Thread.sleep(600)
        // The menu's "Delete" row, tapped by its title.
        val delete = activity.getString(MenuStrings.deleteItem)
        val sheetRoot = sheet.dialog!!.window!!.decorView
        awaitTrue { delete in StartApp.visibleTexts(sheetRoot) }
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == delete -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        (find(sheetRoot)!!.parent as View).performClick()

        awaitTrue {
            runBlocking { apollo.query(GetPinboardQuery(PINBOARD)).await() }.data!!.pinboard.items.none { it.contentId == "content-paint" }
        }
        assertTrue("Wände richtig streichen" !in StartApp.visibleTexts(activity.window.decorView))
    }

    private companion object {
        const val PINBOARD = "00000000-0000-0000-0000-000000000000"
    }
}
