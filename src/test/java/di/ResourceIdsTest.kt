/*
 * Checks that resource ids written as numbers in code still equal the generated R values. It also
 * checks that the id holder classes resolve to resources that load: plurals, format strings,
 * drawables, a bitmap and a styleable with its attribute.
 */
package di

import android.app.Application
import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import app.di13.ViewIds2
import app.resources.DrawableIds
import de.braletix.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun numericIdsWrittenInTheCodeAreKept() {
        // These literals must match the ids that R generates, or the code that uses them points at
        // another resource.
        assertEquals(0x7f100000, R.plurals.attachments_count)
        assertEquals(0x7f07015c, DrawableIds.LOGO_DRAWABLE)
        assertEquals(R.drawable.logo, DrawableIds.LOGO_DRAWABLE)
        assertEquals(R.style.LinkedText, app.di13.StyleIds.primary)
    }

    @Test
    fun idClassesPointAtWorkingResources() {
        // The count 3 selects the plural form, and "3" fills its placeholder.
        assertEquals("3 attachments", context.resources.getQuantityString(R.plurals.attachments_count, 3, "3"))
        assertEquals("2.5 km", context.getString(ViewIds2.STORE_DISTANCE, "2.5"))
        assertEquals("Try again", context.getString(ViewIds2.s))
        assertNotNull(ContextCompat.getDrawable(context, CatchViewDrawables.star))
        // decodeResource returns null for a resource that is not a decodable bitmap, so this
        // checks that the resource really is an image.
        assertNotNull(BitmapFactory.decodeResource(context.resources, CatchViewDrawables.catchBackground))
        val styled = context.obtainStyledAttributes(null, StyleableIds.RatingView)
        assertEquals(5, styled.getInt(StyleableIds.RatingView_stars, 5))
        // The TypedArray from obtainStyledAttributes is recycled.
        styled.recycle()
    }
}
