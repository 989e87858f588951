/*
 * Seeds a message draft and shows the form in a navigation controller at the inquiry graph. It
 * feeds the form a typed description and a captured photo through the view model. The assertions
 * read the repository's current draft, so they check what the form stored, not only what it shows.
 * Two close clicks then move the form past its last step, and the destination reached is checked.
 */
package de.braletix.app.inquiry.ui.form

import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import app.data.inquiry.InquiryRepository
import app.data.inquiry.inquiryServiceQualifier
import app.inquiry.InquiryAction.InquiryClick
import app.inquiry.InquiryFormViewModel
import app.inquiry.form.InquiryFormData
import de.braletix.app.R
import de.braletix.app.data.inquiry.model.InquiryChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.MainGraph
import start.ScreenTexts
import java.io.File
import java.util.concurrent.TimeUnit

/** The form keeps the typed description and a captured photo in the draft and, at its end, leads on towards sending. */
@RunWith(RobolectricTestRunner::class)
class InquiryFormFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    private fun idle(ms: Long) {
        Thread.sleep(ms)
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
    }

    @Test
    fun descriptionAndPhotoGoIntoTheDraft() {
        LoggedInScreen.login()
        // Loaded directly: the screens load it once per process.
        loadKoinModules(app.di13.appModule)
        val repository = GlobalContext.get().get<InquiryRepository>(inquiryServiceQualifier)
        repository.setDraft(InquiryFormData(InquiryChannel.MESSAGE))
        val navController = MainGraph.at(R.id.nav_graph_expert, R.id.inquiryGraph)
        val fragment = InquiryFormFragment()
        // Five tries for the placeholder text; the real wait is for the Description label below.
        LoggedInScreen.show(fragment, "-", tries = 5, theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)

        val viewModel = ViewModelProvider(fragment)[InquiryFormViewModel::class.java]
        ScreenTexts.waitFor(fragment.requireView(), "Description")
        // Types into the field that ScreenTexts.type finds at index 1 under the fragment's view.
        ScreenTexts.type(fragment.requireView(), 1, "Die Fugen bröckeln.")
        // A real file on disk, so the captured Uri points at existing content.
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        viewModel.onImageCaptured(Uri.fromFile(photo))
        val texts = ScreenTexts.waitFor(fragment.requireView(), "Die Fugen bröckeln.")
        assertTrue(texts.toString(), "Die Fugen bröckeln." in texts)
        // The !! fails if the form has not stored a description input yet.
        val draft = repository.currentDraft()!!.descriptionInput!!
        assertEquals("Die Fugen bröckeln.", draft.description)
        assertEquals(1, draft.attachments.size)

        viewModel.onEvent(InquiryClick.CloseClick)
        // The clicks are 600 ms apart, more than half a second, so the second is handled as a
        // click of its own.
        idle(600)
        viewModel.onEvent(InquiryClick.CloseClick)
        // Waits while still at the start destination, for up to ten rounds.
        repeat(10) { if (navController.currentDestination?.id == R.id.startDestination) idle(100) }
        // Either destination counts, since which one follows the form depends on the permission
        // state; the message names the destination reached.
        assertTrue(navController.currentDestination?.displayName, navController.currentDestination?.id in setOf(R.id.sendDestination, R.id.inquiryPermissionFragment))
    }
}
