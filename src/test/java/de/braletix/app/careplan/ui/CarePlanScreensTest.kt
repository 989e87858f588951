package de.braletix.app.careplan.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.care2.CareModule
import app.care2.CarePlanRepository
import app.core.result.Result
import app.di12.appModule
import app.landevan.GetLandeVanQuery
import app.user.UserModule
import app.user.UserRepository
import de.braletix.app.R
import de.braletix.app.careplan.ui.calendar.LandeVanFragment
import de.braletix.app.careplan.ui.catalog.BrimeTecFragment
import de.braletix.app.careplan.ui.config.CareConfigFragment
import de.braletix.app.careplan.ui.permission.CarePermissionFragment
import de.braletix.app.domain.permission.UpdateEmailCommunicationWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.MainGraph
import start.ScreenTexts
import java.util.concurrent.TimeUnit

/**
 * The care plan's screens, logged in, with their view models from Koin: a topic chosen in the catalogue is added
 * to the calendar, the calendar shows an added topic's task of a month, a topic is removed on the configuration
 * screen, and the reminders screen switches on the e-mail reminders.
 */
@RunWith(RobolectricTestRunner::class)
class CarePlanScreensTest {

    @Before
    fun setUp() {
        LoggedInScreen.login()
        // The screens load appModule once per run; an earlier test's Koin may have taken it.
        loadKoinModules(appModule)
    }

    @After
    fun tearDown() {
        LoggedInScreen.close()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun repository() = GlobalContext.get().get<CarePlanRepository>(CareModule.careQualifier)

    private fun addedTopics() = runBlocking { (repository().fetchCarePlanItems() as Result.Success).data.map { it.title } }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** Lets the app's background work and the clock go on until [condition] holds. */
    private fun awaitTrue(condition: () -> Boolean): Boolean {
        repeat(50) {
            if (condition()) return true
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        return condition()
    }

    @Test
    fun catalogueAddsTopic() {
        val fragment = BrimeTecFragment()
        // The compose screen asks for its NavController as soon as the view is created.
        fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
            if (owner != null) Navigation.setViewNavController(fragment.requireView(), NavController(fragment.requireContext()))
        }
        val texts = LoggedInScreen.show(fragment, "Rosen", tries = 30)
        assertTrue(texts.toString(), texts.contains("Rosen"))

        // The screen's click filter lets one tap through each half second.
        val root = fragment.requireView()
        Thread.sleep(600)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertTrue(ScreenTexts.click(root, "Rosen"))
        ScreenTexts.waitFor(root, "")
        Thread.sleep(600)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertTrue(ScreenTexts.click(root, "Zum Kalender"))
        assertTrue(addedTopics().toString(), awaitTrue { "Rosen" in addedTopics() })
        assertTrue(awaitTrue { ShadowDialog.getLatestDialog() != null })
        val status = ScreenTexts.waitFor(ShadowDialog.getLatestDialog().window!!.decorView, "Zum Kalender hinzugefügt")
        assertTrue(status.toString(), status.contains("Zum Kalender hinzugefügt"))
    }

    @Test
    fun calendarShowsTasks() {
        runBlocking {
            val added = repository().addCarePlans(listOf("topic-lawn"))
            assertTrue(added.toString(), added is Result.Success)
        }
        // The calendar opens at the month its link names: March, when the seed's lawn topic has a task.
        val fragment = LandeVanFragment().apply { arguments = bundleOf("month" to "march") }
        val texts = LoggedInScreen.show(fragment, "Rasen vertikutieren", tries = 30)
        // The tasks stand under their topic's name, between the months and the tips.
        assertTrue(texts.toString(), texts.containsAll(listOf("March", "Rasen", "Rasen vertikutieren")))
        // A validating server takes the calendar's query only if each fragment it spreads is defined in it.
        val document = GetLandeVanQuery.QUERY_DOCUMENT
        Regex("""\.\.\.\s*(\w+)""").findAll(document).map { it.groupValues[1] }.filter { it != "on" }
            .forEach { assertTrue(it, document.contains("fragment $it on")) }
    }

    @Test
    fun configurationRemovesTopic() {
        runBlocking { assertTrue(repository().addCarePlans(listOf("topic-gutter")) is Result.Success) }
        val fragment = CareConfigFragment()
        val texts = LoggedInScreen.show(fragment, "Dachrinne", tries = 30, navController = MainGraph.at(R.id.landeVanFragment, R.id.careConfigFragment))
        assertTrue(texts.toString(), texts.contains("Dachrinne"))

        // The topic's remove icon opens its menu, whose entry removes the topic.
        var row = find(fragment.requireView()) { it is TextView && it.text.toString() == "Dachrinne" }!!
        while (find(row) { it.contentDescription == "Remove" } == null) row = row.parent as View
        find(row) { it.contentDescription == "Remove" }!!.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val menu = ShadowDialog.getLatestDialog().window!!.decorView
        ScreenTexts.waitFor(menu, "Remove topic")
        var entry = find(menu) { it is TextView && it.text.toString() == "Remove topic" }!!
        while (!entry.hasOnClickListeners()) entry = entry.parent as View
        Thread.sleep(600)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        entry.performClick()
        assertTrue(addedTopics().toString(), awaitTrue { "Dachrinne" !in addedTopics() })
    }

    private fun emailCommunication(enabled: Boolean): Boolean? {
        val request = OneTimeWorkRequest.Builder(UpdateEmailCommunicationWorker::class.java)
            .setInputData(UpdateEmailCommunicationWorker.createInputData(enabled)).build()
        WorkManager.getInstance(ApplicationProvider.getApplicationContext()).enqueue(request).result.get(10, TimeUnit.SECONDS)
        return userEmailCommunication(awaitFor = enabled)
    }

    private fun userEmailCommunication(awaitFor: Boolean): Boolean? {
        val users = GlobalContext.get().get<UserRepository>(UserModule.getUserQualifier())
        awaitTrue { runBlocking { users.streamUser().first()?.isEmailCommunicationEnabled } == awaitFor }
        return runBlocking { users.streamUser().first()?.isEmailCommunicationEnabled }
    }

    @Test
    fun remindersSwitchOnEmail() {
        // The opt-in is sent through WorkManager, which waits for a validated network.
        LoggedInScreen.online()
        // The account's e-mail reminders are off (the seed has them on): the screen offers them.
        assertEquals(false, emailCommunication(false))
        try {
            val fragment = CarePermissionFragment()
            val texts = LoggedInScreen.show(fragment, "E-mail", tries = 30, navController = MainGraph.at(R.id.landeVanFragment, R.id.carePermissionFragment))
            assertTrue(texts.toString(), texts.containsAll(listOf("E-mail", "Switch on reminders")))

            val root = fragment.requireView()
            var item = find(root) { it is TextView && it.text.toString() == "E-mail" }!!
            while (find(item) { it is CompoundButton } == null) item = item.parent as View
            (find(item) { it is CompoundButton } as CompoundButton).performClick()
            assertTrue(awaitTrue { (find(root) { it is CompoundButton } as CompoundButton).isChecked })
            Thread.sleep(600)
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
            find(root) { it is Button && it.text.toString() == "Switch on reminders" }!!.performClick()
            // The opt-in goes out through WorkManager; the refreshed user carries it.
            assertEquals(true, userEmailCommunication(awaitFor = true))
        } finally {
            // On again, as the seed has it, for the tests after this one.
            emailCommunication(true)
        }
    }
}
