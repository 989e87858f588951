package thread.reply

import androidx.lifecycle.SavedStateHandle
import androidx.work.impl.WorkManagerImpl
import app.filepicker.FilePicker
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import media.filePickerQualifier

/** The thread reply screen gets its view model and file picker from the started app and the module that it loads. */
@RunWith(RobolectricTestRunner::class)
class ThreadReplyModuleTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun replyScreenDependenciesResolve() {
        di.AppModules.start()
        // start() loads the module once per JVM: an earlier test's Koin (the thread detail screen's) may have taken it.
        loadKoinModules(di.threadModule)
        val koin = GlobalContext.get()
        val viewModel = koin.get<ThreadReplyViewModel> { parametersOf("thread-1", SavedStateHandle()) }
        assertNotNull(koin.get<FilePicker>(filePickerQualifier()) { parametersOf(viewModel) })
    }
}
