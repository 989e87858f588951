package media

import app.attachment3.AttachmentFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/** The attachment helper of the forms, keyed by its class. */
val attachmentQualifier = TypeQualifier(AttachmentFactory::class)

fun Module.attachmentFactoryModule() {
    factory(attachmentQualifier) { AttachmentFactory(androidContext().contentResolver) }
}
