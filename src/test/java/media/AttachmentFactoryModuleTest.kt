/*
 * Starts a Koin of its own with only attachmentFactoryModule, with no Robolectric and no app
 * start. It then checks that a FilePicker resolves under its qualifier when a listener is passed
 * as the parameter.
 */
package media

import android.net.Uri
import app.filepicker.FilePicker
import app.filepicker.FilePickerListener
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import progress2.ProgressViewData

class AttachmentFactoryModuleTest {

    /**
     * Koin is stopped, because startKoin throws while a global Koin is already running.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun formsGetTheirFilePicker() {
        val koin = startKoin { modules(module { attachmentFactoryModule() }) }.koin
        // The listener does nothing; it only fills the picker's parameter.
        val listener = object : FilePickerListener {
            override fun onFilePicked(uri: Uri) = Unit
            override fun showFilePickerPermissionDialog(dialogData: ProgressViewData) = Unit
        }

        // parametersOf hands the listener to the module's FilePicker definition.
        assertNotNull(koin.get<FilePicker>(filePickerQualifier()) { parametersOf(listener) })
    }
}
