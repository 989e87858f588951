/*
 * Builds two Koin modules of view-model definitions for the loyalty, coupon, employee-card and
 * store-list screens, and loads them into the global Koin on demand. Each definition resolves its
 * dependencies by qualifier when the view model is created, and builds its mappers inline as new
 * instances. Definitions that destructure parameters, such as a coupon id or an intention, need
 * the caller to pass them when requesting the view model. inject keeps the Koin instance it last
 * loaded into, and that field is the only state shared across calls.
 */
package loyalty2

import app.coupons2.CouponListBuilder
import app.deeplink3.schemeMatcherKey
import app.di15.clipboardHelperQualifier
import app.loyalty.mapping.InfoBoxMapper
import app.navigation3.countryQualifier
import app.raldator.CouponDetailViewModel
import app.di15.throttledInvokerQualifier
import app.di15.vibrationHelperQualifier
import app.di15.dateFormatterQualifier
import app.loyalty.mapping.LoyaltyCardTabMapper
import coupon.overview.CouponOverviewViewModel
import coupon.ui.CouponMapper
import app.navigation.DestinationViewModel
import app.permission.ActivationScannerViewModel
import app.tracking3.trackerQualifier
import featuretoggle.FeatureToggle
import garvilio.GarviLioCardMapper
import garvilio.GarviLioCardViewModel
import ixrerel.IxreRelViewModel
import jaltanor.JaltaNorViewModel
import app.loyalty.mapping.StoreListMapper
import de.braletix.app.data.loyalty.intention.ParticipatingStoreIntention
import app.loyalty.mapping.CardNumberFormatter
import app.user.di.observeUserQualifier
import loyalty3.LoyaltyFlowProvider
import loyalty.coupon.conditions.CouponConditionsViewModel
import de.braletix.app.loyalty.howitworks.HowItWorksIntention
import loyalty.howitworks.HowItWorksViewModel
import loyalty.howitworks2.EmployeeCardHowItWorksViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import statusinfo.buttonFactoryDefinition
import usecase.fetchLoyaltyDataKey
import usecase.streamLoyaltyIdsKey
import usecase.fetchCouponKey
import usecase.streamIxreRelKey
import usecase.fetchCouponsKey
import usecase.observeCouponKey
import usecase.removeCouponKey
import usecase.streamCouponsKey
import usecase.streamCouponsCountKey
import usecase.streamCustomerCardKey
import usecase.checkStoreHintKey
import usecase.setLoyaltyOptInKey
import usecase.streamEmployeeCardKey
import usecase.streamLoyaltyCardKey
import app.loyalty.card.LoyaltyCardMapper
import app.loyalty.card.LoyaltyCardViewModel
import app.loyalty2.EmployeeCardViewModel
import app.loyalty2.LoyaltyCardStateMapper
import app.store2.StoreFactory
import work2.workerKey

/**
 * Loads the view models of the loyalty screens into Koin; the screens call [inject] before they
 * first read their view model. Only the first call per Koin loads the module.
 */
object ActivationInjector {

    /** The qualifier that featuretoggle's featureToggleKey registers the feature toggle under. */
    private val featureToggleKey = TypeQualifier(FeatureToggle::class)

    /**
     * Each get inside a definition runs only when that view model is created, so a missing
     * qualifier fails at that point, not when the module loads.
     */
    private val module = module {
        // Needs only the throttled invoker that every view model here takes as its click filter.
        viewModel { DestinationViewModel(get(throttledInvokerQualifier)) }
        // The employee card activation's tabs: the scanner and the typed card ID.
        viewModel {
            // Sends the employee card id through the fetchLoyaltyDataKey definition and maps
            // status info with the button factory. It is the only view model here that takes the
            // vibration helper.
            ActivationScannerViewModel(
                clickFilter = get(throttledInvokerQualifier),
                deepLinkMatcher = get(schemeMatcherKey),
                mapStatusInfo = get(buttonFactoryDefinition),
                sendEmployeeCardId = get(fetchLoyaltyDataKey),
                vibrator = get(vibrationHelperQualifier),
                workScheduler = get(workerKey)
            )
        }
        // Takes the scanner's inputs minus the vibrator and status-info mapper, and sends the id
        // through the same fetchLoyaltyDataKey definition.
        viewModel {
            JaltaNorViewModel(
                clickFilter = get(throttledInvokerQualifier),
                deepLinkMatcher = get(schemeMatcherKey),
                sendEmployeeCardId = get(fetchLoyaltyDataKey),
                workScheduler = get(workerKey)
            )
        }
        // LoyaltyFragment passes whether the coupon tab (1) opens first instead of the card tab (0).
        viewModel { (couponsFirst: Boolean) ->
            LoyaltyViewModel(
                clickFilter = get(throttledInvokerQualifier),
                featureToggle = get(featureToggleKey),
                fetchCoupons = get(fetchCouponsKey),
                defaultTab = if (couponsFirst) 1 else 0,
                mapCustomerCardTab = LoyaltyCardTabMapper(),
                streamCouponCount = get(streamCouponsCountKey),
                streamCustomerCard = get(streamCustomerCardKey),
                tracker = get(trackerQualifier)
            )
        }
        // The coupon list mapping is built here: CouponMapper formats dates with the
        // dateFormatterQualifier definition and CouponListBuilder wraps it. Viewed coupon ids come
        // from streamLoyaltyIdsKey, which the coupon detail also uses.
        viewModel {
            CouponOverviewViewModel(
                clickFilter = get(throttledInvokerQualifier),
                featureToggle = get(featureToggleKey),
                fetchCoupons = get(fetchCouponsKey),
                mapCoupons = CouponListBuilder(CouponMapper(get(dateFormatterQualifier))),
                streamCoupons = get(streamCouponsKey),
                streamCustomerCard = get(streamCustomerCardKey),
                streamViewedCouponIds = get(streamLoyaltyIdsKey),
                tracker = get(trackerQualifier)
            )
        }
        // The store hint is checked through checkStoreHintKey and dismissed through
        // setLoyaltyOptInKey. The store stream comes from streamIxreRelKey, the same definition
        // IxreRelViewModel reads.
        viewModel {
            LoyaltyCardViewModel(
                checkStoreHint = get(checkStoreHintKey),
                clickFilter = get(throttledInvokerQualifier),
                mapLoyaltyCard = LoyaltyCardMapper(CardNumberFormatter()),
                mapStoreHint = StoreFactory(),
                setStoreHintDismissed = get(setLoyaltyOptInKey),
                streamLoyaltyCard = get(streamLoyaltyCardKey),
                streamIxreRel = get(streamIxreRelKey),
                streamUser = get(observeUserQualifier),
                tracker = get(trackerQualifier)
            )
        }
        // The employee card gets its own CardNumberFormatter instance, as do the loyalty and
        // GarviLio card mappers. No mapper instance is shared between view models.
        viewModel {
            EmployeeCardViewModel(
                clickFilter = get(throttledInvokerQualifier),
                mapEmployeeCard = LoyaltyCardStateMapper(CardNumberFormatter()),
                streamEmployeeCard = get(streamEmployeeCardKey),
                streamUser = get(observeUserQualifier),
                tracker = get(trackerQualifier)
            )
        }
        // The arguments are positional: the throttled invoker first, then the feature toggle.
        viewModel { EmployeeCardHowItWorksViewModel(get(throttledInvokerQualifier), get(featureToggleKey)) }
        // IxreRelFragment passes the intention that its arguments give.
        viewModel { (intention: ParticipatingStoreIntention) ->
            IxreRelViewModel(
                clickFilter = get(throttledInvokerQualifier),
                featureToggle = get(featureToggleKey),
                intention = intention,
                mapIxreRel = StoreListMapper(),
                streamIxreRel = get(streamIxreRelKey),
                tracker = get(trackerQualifier)
            )
        }
        // The card stream is built inline as a LoyaltyFlowProvider over the loyalty.qualifier
        // definition, not fetched by a use-case key like the others.
        viewModel {
            GarviLioCardViewModel(
                clickFilter = get(throttledInvokerQualifier),
                mapGarviLioCard = GarviLioCardMapper(CardNumberFormatter()),
                streamGarviLioCard = LoyaltyFlowProvider(get(loyalty.qualifier)),
                streamUser = get(observeUserQualifier)
            )
        }
        // The caller must pass the coupon id. Both mapCoupon and dateTimeMapper resolve
        // dateFormatterQualifier, and the loyalty code is formatted with its own
        // CardNumberFormatter.
        viewModel { (couponId: String) ->
            CouponDetailViewModel(
                clickFilter = get(throttledInvokerQualifier),
                clipboard = get(clipboardHelperQualifier),
                couponId = couponId,
                dateTimeMapper = get(dateFormatterQualifier),
                deepLinkMatcher = get(schemeMatcherKey),
                featureToggle = get(featureToggleKey),
                fetchCoupons = get(fetchCouponsKey),
                mapCoupon = CouponMapper(get(dateFormatterQualifier)),
                mapHint = InfoBoxMapper(),
                mapLoyaltyCode = CardNumberFormatter(),
                shopUrlProvider = get(countryQualifier),
                streamCoupon = get(observeCouponKey),
                streamCustomerCard = get(streamCustomerCardKey),
                streamViewedCouponIds = get(streamLoyaltyIdsKey),
                tracker = get(trackerQualifier),
                setCouponViewed = get(removeCouponKey)
            )
        }
        // Also needs the coupon id, but reads a single coupon through fetchCouponKey instead of
        // the coupon list and streams.
        viewModel { (couponId: String) ->
            CouponConditionsViewModel(
                clickFilter = get(throttledInvokerQualifier),
                couponId = couponId,
                featureToggle = get(featureToggleKey),
                getCoupon = get(fetchCouponKey),
                tracker = get(trackerQualifier)
            )
        }
    }

    /**
     * A separate module, but inject loads it in the same call as module.
     */
    private val howItWorks = module {
        // The caller must pass a HowItWorksIntention. Like the conditions view model, this one
        // reads one coupon through fetchCouponKey.
        viewModel { (intention: HowItWorksIntention) ->
            HowItWorksViewModel(
                clickFilter = get(throttledInvokerQualifier),
                featureToggle = get(featureToggleKey),
                getCoupon = get(fetchCouponKey),
                intention = intention,
                tracker = get(trackerQualifier)
            )
        }
    }

    /** The Koin the modules went into; after a restart of Koin the new one gets them too. */
    private var loadedInto: Koin? = null

    /**
     * GlobalContext.get() throws if Koin has not been started, so this must run after startKoin.
     */
    fun inject() {
        val koin = GlobalContext.get()
        // This compares references: a restarted Koin is a new object and gets the modules again,
        // while a second call on the same instance skips loading so the definitions are not
        // declared twice.
        if (loadedInto !== koin) {
            koin.loadModules(listOf(module, howItWorks))
            // This is set only after loadModules returns, so if loading throws, the next call
            // tries again.
            loadedInto = koin
        }
    }
}
