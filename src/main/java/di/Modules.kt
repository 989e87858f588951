/*
 * Koin module that registers factories, plus one view model, for the FAB, image loading and the
 * bottom-sheet menu, each keyed by a qualifier named after a class. Every factory builds a fresh
 * instance on each lookup. ImagePreloader and GlideImageLoader share one URL-building path: both
 * resolve the builder stored under cacheQualifier.
 */
package di

import app.di15.ServiceKeys
import app.image.preload.AuthUrlBuilder
import app.image.preload.GlideImageLoader
import app.image.preload.ImagePreloader
import app.image.preload.ImageUrlBuilder
import com.bumptech.glide.Glide
import fab.expert.ExpertFab
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ui.bottomsheet.menu.BottomSheetMenuViewModel
import ui.bottomsheet.menu.MenuItemMapper

internal val repositoryQualifier = named<ExpertFab>()
internal val cacheQualifier = named<ImageUrlBuilder>()
internal val mainQualifier = named<ImagePreloader>()
internal val linkQualifier = named<GlideImageLoader>()

internal val module = module {

    factory(repositoryQualifier) { ExpertFab() }
    // The builder is an AuthUrlBuilder fed the header value registered elsewhere under
    // ServiceKeys.httpHeaderQualifier.
    factory<ImageUrlBuilder>(cacheQualifier) { AuthUrlBuilder(get(ServiceKeys.httpHeaderQualifier)) }
    factory(mainQualifier) { ImagePreloader(Glide.with(androidContext()), get(cacheQualifier)) }
    factory(linkQualifier) { GlideImageLoader(androidContext(), get(cacheQualifier)) }

    factory { MenuItemMapper() }
    // Takes the throttled invoker by qualifier and the unqualified MenuItemMapper registered
    // above.
    viewModel { BottomSheetMenuViewModel(get(ServiceKeys.throttledInvokerQualifier), get()) }
}
