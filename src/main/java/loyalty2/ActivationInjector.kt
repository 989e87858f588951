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
import usecase.basketStoreKey
import usecase.receiptScannerKey
import usecase.receiptStoreKey
import usecase.accountStoreKey
import usecase.couponStoreKey
import usecase.loyaltyCacheKey
import usecase.offerStoreKey
import usecase.loyaltySyncServiceKey
import usecase.promotionStoreKey
import usecase.transactionStoreKey
import usecase.loyaltyRepositoryKey
import usecase.pointsStoreKey
import usecase.profileStoreKey
import usecase.storeLocatorKey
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

    /** The qualifier that featuretoggle's storeIdKey registers the feature toggle under. */
    private val storeIdKey = TypeQualifier(FeatureToggle::class)

    private val module = module {
        viewModel { DestinationViewModel(get(throttledInvokerQualifier)) }
        // The employee card activation's tabs: the scanner and the typed card ID.
        viewModel {
            ActivationScannerViewModel(
                clickFilter = get(throttledInvokerQualifier),
                deepLinkMatcher = get(schemeMatcherKey),
                mapStatusInfo = get(buttonFactoryDefinition),
                sendEmployeeCardId = get(basketStoreKey),
                vibrator = get(vibrationHelperQualifier),
                workScheduler = get(workerKey)
            )
        }
        viewModel {
            JaltaNorViewModel(
                clickFilter = get(throttledInvokerQualifier),
                deepLinkMatcher = get(schemeMatcherKey),
                sendEmployeeCardId = get(basketStoreKey),
                workScheduler = get(workerKey)
            )
        }
        // LoyaltyFragment passes whether the coupon tab (1) opens first instead of the card tab (0).
        viewModel { (couponsFirst: Boolean) ->
            LoyaltyViewModel(
                clickFilter = get(throttledInvokerQualifier),
                featureToggle = get(storeIdKey),
                fetchCoupons = get(couponStoreKey),
                defaultTab = if (couponsFirst) 1 else 0,
                mapCustomerCardTab = LoyaltyCardTabMapper(),
                streamCouponCount = get(promotionStoreKey),
                streamCustomerCard = get(transactionStoreKey),
                tracker = get(trackerQualifier)
            )
        }
        viewModel {
            CouponOverviewViewModel(
                clickFilter = get(throttledInvokerQualifier),
                featureToggle = get(storeIdKey),
                fetchCoupons = get(couponStoreKey),
                mapCoupons = CouponListBuilder(CouponMapper(get(dateFormatterQualifier))),
                streamCoupons = get(loyaltySyncServiceKey),
                streamCustomerCard = get(transactionStoreKey),
                streamViewedCouponIds = get(receiptScannerKey),
                tracker = get(trackerQualifier)
            )
        }
        viewModel {
            LoyaltyCardViewModel(
                checkStoreHint = get(loyaltyRepositoryKey),
                clickFilter = get(throttledInvokerQualifier),
                mapLoyaltyCard = LoyaltyCardMapper(CardNumberFormatter()),
                mapStoreHint = StoreFactory(),
                setStoreHintDismissed = get(pointsStoreKey),
                streamLoyaltyCard = get(storeLocatorKey),
                streamIxreRel = get(accountStoreKey),
                streamUser = get(observeUserQualifier),
                tracker = get(trackerQualifier)
            )
        }
        viewModel {
            EmployeeCardViewModel(
                clickFilter = get(throttledInvokerQualifier),
                mapEmployeeCard = LoyaltyCardStateMapper(CardNumberFormatter()),
                streamEmployeeCard = get(profileStoreKey),
                streamUser = get(observeUserQualifier),
                tracker = get(trackerQualifier)
            )
        }
        viewModel { EmployeeCardHowItWorksViewModel(get(throttledInvokerQualifier), get(storeIdKey)) }
        // IxreRelFragment passes the intention that its arguments give.
        viewModel { (intention: ParticipatingStoreIntention) ->
            IxreRelViewModel(
                clickFilter = get(throttledInvokerQualifier),
                featureToggle = get(storeIdKey),
                intention = intention,
                mapIxreRel = StoreListMapper(),
                streamIxreRel = get(accountStoreKey),
                tracker = get(trackerQualifier)
            )
        }
        viewModel {
            GarviLioCardViewModel(
                clickFilter = get(throttledInvokerQualifier),
                mapGarviLioCard = GarviLioCardMapper(CardNumberFormatter()),
                streamGarviLioCard = LoyaltyFlowProvider(get(loyalty.qualifier)),
                streamUser = get(observeUserQualifier)
            )
        }
        viewModel { (couponId: String) ->
            CouponDetailViewModel(
                clickFilter = get(throttledInvokerQualifier),
                clipboard = get(clipboardHelperQualifier),
                couponId = couponId,
                dateTimeMapper = get(dateFormatterQualifier),
                deepLinkMatcher = get(schemeMatcherKey),
                featureToggle = get(storeIdKey),
                fetchCoupons = get(couponStoreKey),
                mapCoupon = CouponMapper(get(dateFormatterQualifier)),
                mapHint = InfoBoxMapper(),
                mapLoyaltyCode = CardNumberFormatter(),
                shopUrlProvider = get(countryQualifier),
                streamCoupon = get(loyaltyCacheKey),
                streamCustomerCard = get(transactionStoreKey),
                streamViewedCouponIds = get(receiptScannerKey),
                tracker = get(trackerQualifier),
                setCouponViewed = get(offerStoreKey)
            )
        }
        viewModel { (couponId: String) ->
            CouponConditionsViewModel(
                clickFilter = get(throttledInvokerQualifier),
                couponId = couponId,
                featureToggle = get(storeIdKey),
                getCoupon = get(receiptStoreKey),
                tracker = get(trackerQualifier)
            )
        }
    }

    private val howItWorks = module {
        viewModel { (intention: HowItWorksIntention) ->
            HowItWorksViewModel(
                clickFilter = get(throttledInvokerQualifier),
                featureToggle = get(storeIdKey),
                getCoupon = get(receiptStoreKey),
                intention = intention,
                tracker = get(trackerQualifier)
            )
        }
    }

    /** The Koin the modules went into; after a restart of Koin the new one gets them too. */
    private var loadedInto: Koin? = null

    fun inject() {
        val koin = GlobalContext.get()
        if (loadedInto !== koin) {
            koin.loadModules(listOf(module, howItWorks))
            loadedInto = koin
        }
    }
}
