package start

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.work.impl.WorkManagerImpl
import app.binding.offline.OfflineBannerBinding
import de.braletix.app.CustomerMainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main screen's layout, activity_main, is bound through the app's data-binding mapper. */
@RunWith(RobolectricTestRunner::class)
class CustomerMainActivityBindingTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun mainLayoutInflatesThroughDataBinding() {
        // The home tab loads its modules once per run; another test may have had them first.
        loadKoinModules(listOf(app.di14.appModule, app.resources2.appModule))
        val activity = Robolectric.buildActivity(CustomerMainActivity::class.java).create().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(root)
        assertTrue("$binding", binding is OfflineBannerBinding)
    }
}
