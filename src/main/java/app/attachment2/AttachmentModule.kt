/*
 * Registers the attachment upload chain with Koin as factories: a request mapper, the Retrofit
 * service from the session Retrofit, a remote source wiring both, and the repository.
 */
package app.attachment2

import app.api.AttachmentService
import app.data.file.fileDownloaderQualifier
import app.lifecycle.AppModule.sessionRetrofitQualifier
import com.bumptech.glide.Glide
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import retrofit2.Retrofit

val attachmentQualifier = TypeQualifier(AttachmentRepository::class)

fun Module.defineModule() {
    factory {
        AttachmentRequestMapper(
            contentResolver = androidContext().contentResolver,
            glideRequestManager = Glide.with(androidContext()),
            writeFile = get(fileDownloaderQualifier)
        )
    }

    factory {
        get<Retrofit>(sessionRetrofitQualifier).create(AttachmentService::class.java)
    }

    factory {
        AttachmentRemoteSource(service = get(), attachmentRequestMapper = get())
    }

    // The repository is bound only under attachmentQualifier, so consumers must request it with
    // that qualifier.
    factory(attachmentQualifier) {
        AttachmentRepository(get())
    }
}
