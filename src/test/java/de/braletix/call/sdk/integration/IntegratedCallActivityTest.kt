package de.braletix.call.sdk.integration

import android.Manifest
import android.app.Application
import android.app.KeyguardManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.call.conversation.CallConversationFragment
import app.core.result.Result
import app.push.GetExpertSessionUseCase
import app.session.flow.ActiveSessionFragment
import call.navigation.CallStart
import incoming.call.ui.IncomingCallFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.StartApp
import ui.binding.ButtonsPanelBinding
import java.util.concurrent.TimeUnit

/**
 * The call screen opened for an expert's incoming call: accepted, it connects and runs the video session
 * (the call SDK's stand-in) in its conversation screen until the user leaves it, which closes the call screen.
 * (The end-call worker that leaving enqueues stays running here: see the report of this branch.)
 */
@RunWith(RobolectricTestRunner::class)
class IntegratedCallActivityTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun acceptedCallRunsUntilLeft() {
        LoggedInScreen.online()
        LoggedInScreen.login()
        LoggedInScreen.requestCall()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val session = runBlocking { GetExpertSessionUseCase()() as Result.Success }.data
        ShadowChoreographer.setPaused(true)
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // The call comes in on a locked phone (Robolectric's keyguard takes no null callback while unlocked).
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val activity = Robolectric.buildActivity(IntegratedCallActivity::class.java, IntegratedCallActivity.createIntent(context, CallStart(session, false)))
            .setup().get()

        val incoming = awaitCallScreen(activity) { it is IncomingCallFragment }
        assertTrue(StartApp.visibleTexts(activity.window.decorView).contains("Expert advice"))
        ButtonsPanelBinding.bind(incoming.requireView()).fabPrimary.performClick()
        val active = awaitCallScreen(activity) { it is ActiveSessionFragment }
        awaitCallScreen(activity, active) { it is CallConversationFragment }

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /** Lets the call screen run until the container of [parent] (else the call fragment's) shows a fragment that [matches]. */
    private fun awaitCallScreen(activity: FragmentActivity, parent: Fragment? = null, matches: (Fragment) -> Boolean): Fragment {
        repeat(50) {
            val host = parent ?: activity.supportFragmentManager.fragments.single()
            host.childFragmentManager.fragments.firstOrNull { matches(it) && it.isResumed }?.let { return it }
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        error("call screen not shown: ${activity.supportFragmentManager.fragments.map { f -> f.childFragmentManager.fragments }}")
    }
}
