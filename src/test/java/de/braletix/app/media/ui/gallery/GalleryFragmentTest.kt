/*
 * Starts the media gallery with two attachments and the first one selected, taps its delete item,
 * waits past the tap throttle, presses back, and checks that the activity finishes with RESULT_OK
 * and a result list holding only the second attachment. The main looper is idled after each step
 * so the posted work of one step has run before the next one starts. Koin and the WorkManager
 * delegate are reset after the test.
 */
package de.braletix.app.media.ui.gallery

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.mimetype.MimeType
import de.braletix.app.media.ui.MediaActivity
import de.braletix.app.shared.gallery.GalleryMenuConfiguration
import media.MediaIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The attachment gallery: deleting the attachment shown, then going back, hands the remaining ones back to the caller. */
@RunWith(RobolectricTestRunner::class)
class GalleryFragmentTest {

    /**
     * Each test starts its own Koin and WorkManager, so both are cleared here.
     */
    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun deletedAttachmentIsLeftOut() {
        // With selectedIndex 0 this first attachment is the one shown, so it is the one the delete
        // removes.
        val first = Attachment(MimeType.IMAGE_PNG, "http://localhost:9000/media/content/paint.png")
        val second = Attachment(MimeType.IMAGE_PNG, "http://localhost:9000/media/content/terrace.png")
        // The extras that openMediaGallery gives the gallery.
        val intent = Intent().setClassName(ApplicationProvider.getApplicationContext(), "de.braletix.app.media.ui.MediaActivity")
            .putExtra("attachments", arrayOf(first, second))
            .putExtra("selectedIndex", 0)
            .putExtra("menuConfiguration", GalleryMenuConfiguration())
        val activity = Robolectric.buildActivity(MediaActivity::class.java, intent).setup().get()
        // Lets the setup's posted frames run before the menu is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // The assertion fails if the activity's menu has no item with this id.
        assertTrue(shadowOf(activity).clickMenuItem(MediaIds.deleteItem))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Taps closer than half a second apart are dropped (ThrottledInvoker, on the wall clock).
        Thread.sleep(600)
        // Back closes the gallery, which sets the result read below.
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("DEPRECATION")
        val left = shadowOf(activity).resultIntent.getParcelableArrayListExtra<Attachment>("extra_attachments_result")
        // The deleted first attachment is gone and the second one is left.
        assertEquals(listOf(second), left)
    }
}
