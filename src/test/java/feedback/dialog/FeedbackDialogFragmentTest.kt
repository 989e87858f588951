package feedback.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.R
import de.braletix.app.shared.feedback.model.FeedbackDialogData
import feedback.FeedbackDialogProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import progress.ViewItem
import start.LoggedInScreen
import java.util.concurrent.TimeUnit

/** The rating dialog that a screen offers: the stars given are sent and the dialog goes; dismissed, it closes the feedback request. */
@RunWith(RobolectricTestRunner::class)
class FeedbackDialogFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    /** The main screen's view model offers the dialog as this provider does. */
    private class Screen(data: FeedbackDialogData) : FeedbackDialogProvider {
        override val feedbackDialog = MutableLiveData<FeedbackDialogData?>(data)
    }

    private fun showDialog(screen: Screen): Pair<FeedbackDialogFragment, () -> Unit> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        activity.setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        FeedbackDialogFragment.show(activity.supportFragmentManager, screen)
        val dialog = FeedbackDialogFragment()
        dialog.show(activity.supportFragmentManager, "tag_call_feedback_dialog")
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        return dialog to { controller.pause().stop().destroy() }
    }

    @Test
    fun dismissedDialogClosesTheRequest() {
        LoggedInScreen.online()
        LoggedInScreen.login()
        val (dialog, close) = showDialog(Screen(FeedbackDialogData("request-1", FeedbackDialogData.FeedbackType.Thread("thread-1"))))
        ViewModelProvider(dialog)[FeedbackDialogViewModel::class.java].onCloseClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(false, dialog.isAdded)
        assertEquals(WorkInfo.State.SUCCEEDED, LoggedInScreen.awaitWork("CancelFeedbackWorker"))
        close()
    }

    @Test
    fun ratingIsSentAndTheDialogCloses() {
        LoggedInScreen.login()
        val screen = Screen(FeedbackDialogData(null, FeedbackDialogData.FeedbackType.Call("session-1"), R.string.feedback_dialog_title_video_quality))
        val (dialog, close) = showDialog(screen)

        val viewModel = ViewModelProvider(dialog)[FeedbackDialogViewModel::class.java]
        viewModel.primaryRatingInput.value = 4
        viewModel.onSubmitClick()
        repeat(30) {
            if (dialog.isAdded) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        assertTrue(viewModel.dialogState.value.toString(), viewModel.dialogState.value !is ViewItem.InteractionItem)
        assertEquals(false, dialog.isAdded)
        assertEquals(null, screen.feedbackDialog.value)
        close()
    }
}
