package de.braletix.app.legitimacy.ui

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import app.legitimacy.LegitimacyViewModel
import de.braletix.app.R
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import progress.ViewItem
import start.LoggedInScreen
import java.io.File
import java.util.concurrent.TimeUnit

/** A proof photo attached on the legitimation screen and submitted is taken by the backend, whose answer the screen gets. */
@RunWith(RobolectricTestRunner::class)
class LegitimacyFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun proofIsSubmitted() {
        LoggedInScreen.login()
        // Loaded directly: the screen loads it once per process.
        loadKoinModules(app.resources.viewModelModule)
        val fragment = LegitimacyFragment().apply { arguments = bundleOf("legitimationValue" to "Firma Muster") }
        LoggedInScreen.show(fragment, "-", tries = 3, theme = R.style.Theme_MaterialComponents_Light_NoActionBar)

        val viewModel = ViewModelProvider(fragment)[LegitimacyViewModel::class.java]
        val photo = File.createTempFile("proof", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        viewModel.onImageCaptured(Uri.fromFile(photo))
        viewModel.retryUpload()
        repeat(30) {
            if (viewModel.dialogState.value !is ViewItem.InteractionItem) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        // The layout shows no status view: the backend's answer is read from the state that the screen is given.
        val state = viewModel.dialogState.value as ViewItem.InteractionItem
        val title = state.items.filterIsInstance<ProgressView2ItemModel.TitleItem>().single().text.args.toList()
        assertEquals(listOf("Nachweis eingereicht"), title)
    }
}
