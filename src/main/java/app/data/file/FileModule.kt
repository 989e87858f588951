/*
 * Wires the file download chain into Koin: a QueryService built from the session-qualified
 * Retrofit feeds FileRemoteSource, which together with a FilePathCache over filePrefs and a
 * FileExtensionResolver makes up the FileRepository handed to ContentPathFileWriter.
 */
package app.data.file

import app.data.remote.QueryService
import app.file.ContentPathFileWriter
import app.file.StreamFileSaver
import app.file.extension.FileExtensionResolver
import app.lifecycle.AppModule.sessionRetrofitQualifier
import app.prefs.filePrefs
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.qualifier
import retrofit2.Retrofit

val fileRepositoryQualifier = qualifier<FileRepository>()
val fileDownloaderQualifier = qualifier<ContentPathFileWriter>()

@Suppress("ktlint:standard:function-naming")
fun Module.DefineFileModule() {
    factory<QueryService> {
        get<Retrofit>(sessionRetrofitQualifier).create(QueryService::class.java)
    }

    factory { StreamFileSaver(androidApplication().applicationContext) }

    factory {
        FileRemoteSource(
            service = get(),
            writeToDisk = get(),
        )
    }

    factory { FilePathCache(sharedPrefs = get(filePrefs)) }
    factory { FileExtensionResolver() }
    // This binding exists only under fileRepositoryQualifier, so any lookup must pass that
    // qualifier. Every get returns a new instance because each binding here is a factory.
    factory(fileRepositoryQualifier) {
        FileRepository(
            local = get(),
            remote = get(),
            mapExtension = get()
        )
    }
    factory(fileDownloaderQualifier) { ContentPathFileWriter(androidContext(), get(fileRepositoryQualifier)) }
}
