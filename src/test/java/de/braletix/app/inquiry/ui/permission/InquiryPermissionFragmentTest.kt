/*
 * Sets up a call draft, a granted camera permission and disabled notifications. It then clicks
 * through the form until navigation leaves its start destination and checks that it lands on the
 * permission screen. The permission screen is shown on the same navigation controller, and its
 * view model ticks the camera item and continues. idle mixes real sleeps with main-looper time
 * between steps, and each wait stops once the expected destination is reached.
 */
package de.braletix.app.inquiry.ui.permission

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.data.inquiry.InquiryRepository
import app.data.inquiry.inquiryServiceQualifier
import app.inquiry.InquiryAction.InquiryClick
import app.inquiry.InquiryFormViewModel
import app.inquiry.action.InquiryPermissionAction
import app.inquiry.action.InquiryPermissionViewModel
import app.inquiry.form.InquiryFormData
import de.braletix.app.R
import de.braletix.app.data.inquiry.model.InquiryChannel
import de.braletix.app.inquiry.ui.form.InquiryFormFragment
import de.braletix.app.inquiry.ui.permission.InquiryPermissionState.PermissionItemModel.PermissionType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.LoggedInScreen
import start.MainGraph
import java.util.concurrent.TimeUnit

/**
 * With the call notifications off, the call inquiry's form leads to the permission screen; there the camera, once
 * allowed, is ticked, and Continue leads on to sending.
 */
@RunWith(RobolectricTestRunner::class)
class InquiryPermissionFragmentTest {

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
    fun callFormWithNotificationsOffLeadsToPermissionsThenToSending() {
        LoggedInScreen.login()
        // Loaded directly: the screens load it once per process.
        loadKoinModules(app.di13.appModule)
        // A call draft: with notifications off, the call form is the case that leads to the
        // permission screen.
        GlobalContext.get().get<InquiryRepository>(inquiryServiceQualifier).setDraft(InquiryFormData(InquiryChannel.CALL))
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted up front, so permission checks report the camera as allowed when the item is
        // toggled below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Notifications off is the condition under which the form is expected to stop at the
        // permission screen.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val navController = MainGraph.at(R.id.nav_graph_expert, R.id.inquiryGraph)
        val form = InquiryFormFragment()
        LoggedInScreen.show(form, "-", tries = 5, theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)
        // The form's button at each step, to its end and past it.
        repeat(5) {
            if (navController.currentDestination?.id == R.id.startDestination) {
                // The view model is fetched on each round, and a click is sent only while still at
                // the start destination; after leaving it, the remaining rounds do nothing.
                ViewModelProvider(form)[InquiryFormViewModel::class.java].onEvent(InquiryClick.CloseClick)
                // Waits 600 ms after each click, more than half a second, before the next one.
                idle(600)
            }
        }
        assertEquals(R.id.inquiryPermissionFragment, navController.currentDestination?.id)
        // Built with its own inquiryProgress argument, as the navigation above did not create this
        // instance.
        val fragment = InquiryPermissionFragment().apply { arguments = bundleOf("inquiryProgress" to 0.5f) }
        LoggedInScreen.show(fragment, "-", tries = 2, theme = R.style.Theme_MaterialComponents_Light_NoActionBar, navController = navController)

        val viewModel = ViewModelProvider(fragment)[InquiryPermissionViewModel::class.java]
        // first() throws if the state lists no camera item.
        val camera = viewModel.uiState.value.permissions.first { it.type == PermissionType.ITEM_PERMISSION_CAMERA }
        viewModel.onEvent(InquiryPermissionAction.PermissionChange(camera))
        idle(600)
        // The item is read again from the current state rather than from the copy taken before the
        // change.
        assertTrue(viewModel.uiState.value.permissions.first { it.type == PermissionType.ITEM_PERMISSION_CAMERA }.isChecked)

        viewModel.onEvent(InquiryPermissionAction.PermissionNavigation.Continue)
        // Up to ten rounds of 100 ms, ending once the send destination is current.
        repeat(10) { if (navController.currentDestination?.id != R.id.sendDestination) idle(100) }
        assertEquals(R.id.sendDestination, navController.currentDestination?.id)
    }
}
