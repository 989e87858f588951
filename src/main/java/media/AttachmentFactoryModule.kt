package media

import app.attachment3.AttachmentFactory
import app.filepicker.FilePicker
import app.filepicker.FilePickerListener
import imagecapture.ImageCaptureHelper
import imagecapture.ImageCaptureListener
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named

/** The attachment helper of the forms, keyed by its class. */
val attachmentQualifier = TypeQualifier(AttachmentFactory::class)

/** The file picker of a form; its parameter is the listener that gets the picked files. */
fun filePickerQualifier(): Qualifier = named("filePicker")

/** The camera helper of a form; its parameter is the listener that gets the captured image. */
fun imageCaptureQualifier(): Qualifier = TypeQualifier(ImageCaptureHelper::class)

fun Module.attachmentFactoryModule() {
    factory(attachmentQualifier) { AttachmentFactory(androidContext().contentResolver) }
    factory(filePickerQualifier()) { (listener: FilePickerListener) -> FilePicker(listener) }
    factory(imageCaptureQualifier()) { (listener: ImageCaptureListener) ->
        ImageCaptureHelper(MediaStoreWriter(androidContext()), listener)
    }
}
