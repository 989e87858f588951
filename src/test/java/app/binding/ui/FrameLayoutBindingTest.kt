package app.binding.ui

import android.app.Application
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import di4.LegalLayoutIds
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FrameLayoutBindingTest {

    @Test
    fun licenseLayoutBindsItsRootFrame() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val root = LayoutInflater.from(context).inflate(LegalLayoutIds.license, null)

        val binding = FrameLayoutBindingImpl(null, root)

        assertSame(root, binding.root)
        assertSame(root, binding.frameLayout)
        // The binding clears the layout tag and keeps itself on the root view.
        assertNull(root.tag)
        assertSame(binding, DataBindingUtil.getBinding(root))
    }
}
