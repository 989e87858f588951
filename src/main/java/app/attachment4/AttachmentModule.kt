package app.attachment4

import app.data.file.fileRepositoryQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

// Qualifier under which the repository is registered.
val scope = TypeQualifier(AttachmentRepository::class)

fun Module.registerModule() {
    // Registered under scope, so lookups for this repository must use that qualifier.
    factory(scope) {
        AttachmentRepository(
            fileRepository = get(fileRepositoryQualifier),
        )
    }
}

/**
 * The repository's qualifier as the member that the media module names.
 */
object AttachmentModule {
    val scope: TypeQualifier get() = app.attachment4.scope
}
