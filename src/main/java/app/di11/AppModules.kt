/*
 * Registers a Koin module with a qualified CouponFetcher factory, a mapper factory and a view
 * model that takes a key, and loads the module into Koin lazily. The top-level init and
 * AppModules.init both read the same lazy value, so the module is loaded only once however often
 * either is called.
 */
package app.di11

import app.di15.ServiceKeys
import app.instructions.InstructionItemsMapper
import app.legitimacy2.repositoryQualifier
import app.legitimacy2.LegitimacyRepository
import coupon.data.CouponFetcher
import instruction.InstructionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

val couponFetcherQualifier = TypeQualifier(CouponFetcher::class)

// Loads the module into Koin the first time it is read
private val lazyModuleLoader = lazy {
    loadKoinModules(appModule)
}

val appModule = module {
    // The qualifier is required because the view model below resolves CouponFetcher with this same
    // qualifier.
    factory(couponFetcherQualifier) {
        CouponFetcher(get<LegitimacyRepository>(repositoryQualifier))
    }
    factory { InstructionItemsMapper() }
    // The instructionKey must be supplied as a parameter by whoever requests this view model.
    viewModel { (instructionKey: String) ->
        InstructionViewModel(
            instructionKey,
            get(ServiceKeys.throttledInvokerQualifier),
            get(couponFetcherQualifier),
            get(),
        )
    }
}

fun init() {
    triggerLazyLoad()
}

private fun triggerLazyLoad() {
    lazyModuleLoader.value
}

/**
 * The loader above as the member that the screens name.
 */
object AppModules {
    fun init() = triggerLazyLoad()
}
