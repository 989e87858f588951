/*
 * Registers a Koin factory that builds a new UploadAttachmentsUseCase on each request, under a
 * qualifier named after that type. The factory gets the AttachmentRepository bound to
 * attachmentQualifier from the requesting scope.
 */
@file:JvmName("UploadAttachmentsModule")

package app.attachment.upload

import app.attachment2.AttachmentRepository
import app.attachment2.attachmentQualifier
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val qualifier = named<UploadAttachmentsUseCase>()

fun Module.registerModule() {
    factory(
        qualifier = qualifier,
        definition = UploadUseCaseFactory
    )
}

private object UploadUseCaseFactory : (Scope, ParametersHolder) -> UploadAttachmentsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UploadAttachmentsUseCase {
        // Koin throws here if no repository is bound to that qualifier.
        val attachmentRepository = scope.get<AttachmentRepository>(attachmentQualifier)
        return UploadAttachmentsUseCase(attachmentRepository)
    }
}
