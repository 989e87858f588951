/*
 * Runs under a bare Application. setUp starts Koin with one factory under linkQualifier, which
 * builds a GlideImageLoader whose AuthUrlBuilder carries a fixed User-Agent header. The test gives
 * a SmartImageView a placeholder and a url, then measures, lays out and draws it at 100 by 100
 * pixels.
 */
package de.braletix.app.style.ui.image

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.image.preload.AuthUrlBuilder
import app.image.preload.GlideImageLoader
import app.net.headers.HttpHeader
import di.linkQualifier
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Once url and size are known, the view hands its request to the image loader, placeholder first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmartImageViewTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private val userAgent = object : HttpHeader {
        override val key = "User-Agent"
        override val value = "test"
    }

    @Before
    fun setUp() {
        startKoin {
            androidContext(context)
            // This is a factory, so each lookup under linkQualifier gets a new loader.
            modules(module { factory(linkQualifier) { GlideImageLoader(context, AuthUrlBuilder(userAgent)) } })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun laidOutViewStartsLoadingWithItsPlaceholder() {
        val placeholder = ColorDrawable(0xff00ff00.toInt())
        val view = SmartImageView(context)
        view.setPlaceholder(placeholder)
        view.url = "http://localhost:9000/images/sample.png"

        // EXACTLY on both axes fixes the view at 100 by 100 pixels, whatever its layout params
        // say.
        val size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        view.measure(size, size)
        view.layout(0, 0, 100, 100)
        view.draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))

        // assertSame checks identity, so the view must hold this very drawable.
        assertSame(placeholder, view.drawable)
    }
}
