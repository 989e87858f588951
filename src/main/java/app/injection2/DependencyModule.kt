/*
 * Declares a Koin module of factory definitions for share intents, attachment mapping, PDF page
 * sizing and rendering, and the gallery and PDF viewer view models, and loads that module into the
 * global Koin context on demand. Three type qualifiers, reached through public getters, key the
 * share builder, the page-size calculator and the renderer. The same getters are used both when
 * registering these definitions and when resolving them. init() reads a lazy holder, so the module
 * goes to loadKoinModules at most once, and Koin must already be started when that happens.
 */
package app.injection2

import app.analytics5.ScreenEventTracker
import app.attachment.mapping.AttachmentItemMapper
import app.attachment4.AttachmentModule
import app.attachment4.AttachmentRepository
import app.di15.ServiceKeys
import app.pdf.CalculatePageSize
import app.pdf.PdfPageRenderer
import app.share.ShareIntentBuilder
import app.throttle.ThrottledInvoker
import app.tracking3.TrackingModule
import callbacks.PdfViewerViewModel
import de.braletix.app.data.attachment.model.Attachment
import gallery.GalleryViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * A TypeQualifier is built from the class it tags, so these three definitions are found only when
 * a lookup passes the matching qualifier, not by type alone.
 */
private val repositoryQualifier: TypeQualifier = TypeQualifier(ShareIntentBuilder::class)
private val clientQualifier: TypeQualifier = TypeQualifier(CalculatePageSize::class)
private val serviceQualifier: TypeQualifier = TypeQualifier(PdfPageRenderer::class)

// Every definition below is a factory.
private val appModule: Module = module(false) {
    // The qualifier vals are declared above appModule because this block runs while the file is
    // being initialized; if they were declared below, they would still be null here.
    val shareQualifier = getRepositoryQualifier()
    factory<ShareIntentBuilder>(shareQualifier) { ShareIntentBuilder(androidContext()) }

    factory<AttachmentItemMapper> { AttachmentItemMapper() }

    val loaderQualifier = getClientQualifier()
    factory<CalculatePageSize>(loaderQualifier) { CalculatePageSize() }

    val rendererQualifier = getServiceQualifier()
    // The renderer's lambda fetches its loader with getClientQualifier(), the same qualifier
    // CalculatePageSize is registered under above, so the two must stay paired.
    factory<PdfPageRenderer>(rendererQualifier) {
        PdfPageRenderer(get(CalculatePageSize::class, getClientQualifier(), null))
    }

    // Expects the attachment array as parameter 0 and the selected index as parameter 1; a missing
    // or wrongly typed parameter makes resolution throw.
    factory<GalleryViewModel> { params ->
        @Suppress("UNCHECKED_CAST")
        val attachments = params.elementAt(0, Array<Attachment>::class) as Array<Attachment>
        val selectedIndex = (params.elementAt(1, Integer::class) as Number).toInt()
        // This makes a new mutable list, so changes the view model makes do not write back into
        // the caller's array.
        val attachmentList = attachments.toMutableList()
        val shareIntentBuilder = get(ShareIntentBuilder::class, getRepositoryQualifier(), null) as ShareIntentBuilder
        val throttledInvoker = get(ThrottledInvoker::class, ServiceKeys.throttledInvokerQualifier, null) as ThrottledInvoker
        val attachmentRepository = get(AttachmentRepository::class, AttachmentModule.attachmentRepositoryQualifier, null) as AttachmentRepository
        val itemMapper = get(AttachmentItemMapper::class, null, null) as AttachmentItemMapper
        val tracker = get(ScreenEventTracker::class, TrackingModule.trackerQualifier, null) as ScreenEventTracker
        GalleryViewModel(
            itemMapper,
            attachmentList,
            shareIntentBuilder,
            throttledInvoker,
            attachmentRepository,
            tracker,
            selectedIndex
        )
    }

    // Expects the PDF file path as parameter 0.
    factory<PdfViewerViewModel> { params ->
        val filePath = params.elementAt(0, String::class) as String
        val throttledInvoker = get(ThrottledInvoker::class, ServiceKeys.throttledInvokerQualifier, null) as ThrottledInvoker
        PdfViewerViewModel(throttledInvoker, filePath)
    }
}

/**
 * Kotlin's lazy runs this block only on first access and is synchronized by default, so repeated
 * or concurrent init() calls pass the module to loadKoinModules once.
 */
private val moduleLazy: Lazy<Unit> = lazy {
    loadKoinModules(getAppModule())
}

fun getAppModule(): Module = appModule

private fun loadModule() {
    moduleLazy.value
}

fun init() {
    loadModule()
}

fun getRepositoryQualifier(): TypeQualifier = repositoryQualifier

fun getClientQualifier(): TypeQualifier = clientQualifier
fun getServiceQualifier(): TypeQualifier = serviceQualifier
