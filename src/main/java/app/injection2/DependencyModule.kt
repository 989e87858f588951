package app.injection2

import app.analytics5.ItemBinder
import app.attachment.mapping.AttachmentItemMapper
import app.attachment4.AttachmentModule
import app.attachment4.AttachmentRepository
import app.di15.ServiceKeys
import app.pdf.PdfDocumentLoader
import app.pdf.PdfPageRenderer
import app.share.ShareIntentBuilder
import app.throttle.ThrottledInvoker
import app.tracking3.TrackingModule
import callbacks.PdfViewerViewModel
import de.braletix.app.data.attachment.model.Attachment
import gallery.GalleryViewModel

/**
 * Each qualifier is created once and reused both to register a definition and to look it up, so
 * the two always use the same qualifier object.
 */
private val repositoryQualifier: de0.d_2 = de0.d_2(ShareIntentBuilder::class)
private val clientQualifier: de0.d_2 = de0.d_2(PdfDocumentLoader::class)
private val serviceQualifier: de0.d_2 = de0.d_2(PdfPageRenderer::class)

// Every definition below is a factory, saved in the module under its index key.
private val appModule: be0.a_2 = he0.b_2.b(false, { module: be0.a_2 ->
    val shareQualifier = getRepositoryQualifier()
    val scopeQualifiers = ee0.c_2.e
    val shareScope = scopeQualifiers.a()
    val factoryKind = xd0.d_2.Factory
    val shareDefinition = xd0.a_2(
        shareScope,
        ShareIntentBuilder::class,
        shareQualifier,
        { scope: fe0.a_2, _: ce0.a_2 -> ShareIntentBuilder(jd0.b_2.b(scope)) },
        factoryKind,
        emptyList()
    )
    val shareKey = xd0.b_2.a(shareDefinition.b(), shareQualifier, shareScope)
    val shareFactory = zd0.a_2(shareDefinition)
    be0.a_2.f(module, shareKey, shareFactory, false, 4, null)
    Pair(module, shareFactory)

    val mapperScope = scopeQualifiers.a()
    val mapperDefinition = xd0.a_2(
        mapperScope,
        AttachmentItemMapper::class,
        null,
        { _: fe0.a_2, _: ce0.a_2 -> AttachmentItemMapper() },
        factoryKind,
        emptyList()
    )
    val mapperKey = xd0.b_2.a(mapperDefinition.b(), null, mapperScope)
    val mapperFactory = zd0.a_2(mapperDefinition)
    be0.a_2.f(module, mapperKey, mapperFactory, false, 4, null)
    Pair(module, mapperFactory)

    val loaderQualifier = getClientQualifier()
    val loaderScope = scopeQualifiers.a()
    val loaderDefinition = xd0.a_2(
        loaderScope,
        PdfDocumentLoader::class,
        loaderQualifier,
        { _: fe0.a_2, _: ce0.a_2 -> PdfDocumentLoader() },
        factoryKind,
        emptyList()
    )
    val loaderKey = xd0.b_2.a(loaderDefinition.b(), loaderQualifier, loaderScope)
    val loaderFactory = zd0.a_2(loaderDefinition)
    be0.a_2.f(module, loaderKey, loaderFactory, false, 4, null)
    Pair(module, loaderFactory)

    val rendererQualifier = getServiceQualifier()
    val rendererScope = scopeQualifiers.a()
    // The renderer's lambda fetches its loader with getClientQualifier(), the same qualifier
    // PdfDocumentLoader is registered under above, so the two must stay paired.
    val rendererDefinition = xd0.a_2(
        rendererScope,
        PdfPageRenderer::class,
        rendererQualifier,
        { scope: fe0.a_2, _: ce0.a_2 ->
            PdfPageRenderer(scope.c(PdfDocumentLoader::class, getClientQualifier(), null) as PdfDocumentLoader)
        },
        factoryKind,
        emptyList()
    )
    val rendererKey = xd0.b_2.a(rendererDefinition.b(), rendererQualifier, rendererScope)
    val rendererFactory = zd0.a_2(rendererDefinition)
    be0.a_2.f(module, rendererKey, rendererFactory, false, 4, null)
    Pair(module, rendererFactory)

    val galleryScope = scopeQualifiers.a()
    val galleryDefinition = xd0.a_2(
        galleryScope,
        GalleryViewModel::class,
        null,
        { scope: fe0.a_2, params: ce0.a_2 ->
            @Suppress("UNCHECKED_CAST")
            val attachments = params.b(0, Array<Attachment>::class) as Array<Attachment>
            // Parameter 1 is read as Integer and converted through Number, and parameter 0 as an
            // Array of Attachment. A missing or differently typed parameter throws at the cast
            // when the view model is built.
            val selectedIndex = (params.b(1, Integer::class) as Number).toInt()
            // The array is copied into a List before it is passed to GalleryViewModel.
            val attachmentList = attachments.toList()
            // Each lookup must use the qualifier its type was registered with: the repository
            // qualifier for ShareIntentBuilder and null for AttachmentItemMapper.
            val shareIntentBuilder = scope.c(ShareIntentBuilder::class, getRepositoryQualifier(), null) as ShareIntentBuilder
            val throttledInvoker = scope.c(ThrottledInvoker::class, ServiceKeys.featureFlagsQualifier, null) as ThrottledInvoker
            val attachmentRepository = scope.c(AttachmentRepository::class, AttachmentModule.scope, null) as AttachmentRepository
            val itemMapper = scope.c(AttachmentItemMapper::class, null, null) as AttachmentItemMapper
            val itemBinder = scope.c(ItemBinder::class, TrackingModule.trackerQualifier, null) as ItemBinder
            GalleryViewModel(
                itemMapper,
                attachmentList,
                shareIntentBuilder,
                throttledInvoker,
                attachmentRepository,
                itemBinder,
                selectedIndex
            )
        },
        factoryKind,
        emptyList()
    )
    val galleryKey = xd0.b_2.a(galleryDefinition.b(), null, galleryScope)
    val galleryFactory = zd0.a_2(galleryDefinition)
    be0.a_2.f(module, galleryKey, galleryFactory, false, 4, null)
    Pair(module, galleryFactory)

    val pdfViewerScope = scopeQualifiers.a()
    // Parameter 0 must be a String path, or the cast throws.
    val pdfViewerDefinition = xd0.a_2(
        pdfViewerScope,
        PdfViewerViewModel::class,
        null,
        { scope: fe0.a_2, params: ce0.a_2 ->
            val filePath = params.b(0, String::class) as String
            val throttledInvoker = scope.c(ThrottledInvoker::class, ServiceKeys.featureFlagsQualifier, null) as ThrottledInvoker
            PdfViewerViewModel(throttledInvoker, filePath)
        },
        factoryKind,
        emptyList()
    )
    val pdfViewerKey = xd0.b_2.a(pdfViewerDefinition.b(), null, pdfViewerScope)
    val pdfViewerFactory = zd0.a_2(pdfViewerDefinition)
    be0.a_2.f(module, pdfViewerKey, pdfViewerFactory, false, 4, null)
    Pair(module, pdfViewerFactory)
}, 1, null)

/**
 * Kotlin's lazy runs this block only on first access and is synchronized by default, so repeated
 * or concurrent init() calls pass the module to wd0.a_2.a once.
 */
private val moduleLazy: Lazy<Unit> = lazy {
    wd0.a_2.a(getAppModule())
}

fun getAppModule(): be0.a_2 = appModule

private fun loadModule() {
    moduleLazy.value
}

fun init() {
    loadModule()
}

fun getRepositoryQualifier(): de0.d_2 = repositoryQualifier

fun getClientQualifier(): de0.d_2 = clientQualifier
fun getServiceQualifier(): de0.d_2 = serviceQualifier
