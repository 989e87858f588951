package app.attachment4

import app.data.file.fileRepositoryQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

// Qualifier under which the repository is registered.
val attachmentRepositoryQualifier = TypeQualifier(AttachmentRepository::class)

fun Module.registerModule() {
    // Registered under attachmentRepositoryQualifier, so lookups for this repository must use that qualifier.
    factory(attachmentRepositoryQualifier) {
        AttachmentRepository(
            fileRepository = get(fileRepositoryQualifier),
        )
    }
}

/**
 * The repository's qualifier as the member that the media module names.
 */
object AttachmentModule {
    val attachmentRepositoryQualifier: TypeQualifier get() = app.attachment4.attachmentRepositoryQualifier
}
