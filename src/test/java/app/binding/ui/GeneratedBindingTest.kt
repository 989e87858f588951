/*
 * Inflates the content detail layout through its binding and checks that the binding's fields are
 * the very views of the inflated tree, nested as the layout places them. Calling bind on the same
 * root must yield the same views again.
 */
package app.binding.ui

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding3.AppBarTabsBindingImpl
import androidx.test.core.app.ApplicationProvider
import de.braletix.app.R
import de.braletix.app.content.databinding.FragmentContentDetailBinding
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A binding class that the build writes (android-app/generate-bindings.py) binds the app's layout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeneratedBindingTest {

    @Test
    fun contentDetailBindingExposesTheLayoutsViews() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The Material Components theme is set before inflation so the layout's Material views can
        // resolve their theme attributes.
        context.setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)

        val binding = FragmentContentDetailBinding.inflate(LayoutInflater.from(context))

        assertTrue(binding.root is FrameLayout)
        // assertSame checks identity, so the field must be the view found in the tree, not another
        // instance.
        assertSame(binding.root.findViewById(R.id.viewPager), binding.viewPager)
        assertSame(binding.appBarLayout, binding.collapsingToolbar.parent)
        assertSame(binding.collapsingToolbar, binding.toolbar.parent)
        // The content mapper's binding of the layout is made too: it binds the view model's list and state.
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(binding.root) is AppBarTabsBindingImpl)
        // bind on an already inflated root must return the existing recycler view rather than new
        // views.
        assertSame(binding.recyclerView, FragmentContentDetailBinding.bind(binding.root).recyclerView)
    }
}
