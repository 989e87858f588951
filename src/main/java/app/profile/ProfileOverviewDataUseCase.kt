/*
 * Builds the profile overview list as a live stream by combining the user, profile toggle, coupon
 * and customer card streams. Each source logs its error and emits null, so a failing source
 * becomes a fallback value instead of ending the combined flow. Nothing is emitted until every
 * source has emitted once. After that, any new value rebuilds the list: menu items, a user entry
 * at index 0, then removal of settings whose feature is switched off.
 */
package app.profile

import app.content.CustomerCard
import app.coupons.GetCouponsQuery
import app.extensions.insertAt
import app.format.toLabel
import app.info2.AppInfo
import app.profile2.ProfileModel
import app.profile2.ProfileToggleData
import app.status.hasSecondInfo
import app.user.UserRepository
import featuretoggle.FeatureToggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import loyalty.LoyaltyRepository
import timber.log.Timber

class ProfileOverviewDataUseCase(
    private val appInfo: AppInfo,
    private val featureToggle: FeatureToggle,
    private val loyaltyRepository: LoyaltyRepository,
    private val userRepository: UserRepository,
) {
    @Suppress("LongMethod")
    fun observeOverviewItems(): Flow<List<ProfileModel>> {
        val observeUser = userRepository.streamUser().catch {
            Timber.e(it)
            emit(null)
        }
        val observeFlags = featureToggle.streamProfileToggle().catch<FeatureToggle.ProfileToggle?> {
            Timber.e(it)
            emit(null)
        }
        val observeCoupons = loyaltyRepository.streamCoupons().catch<List<GetCouponsQuery.Coupon>?> {
            Timber.e(it)
            emit(null)
        }
        val observeCustomerCard = loyaltyRepository.streamCustomerCard().catch<CustomerCard.Fragments?> {
            Timber.e(it)
            emit(null)
        }
        return combine(
            observeUser,
            observeFlags,
            observeCoupons,
            observeCustomerCard,
        ) { user, config, coupons, card ->
            val couponsSize = coupons?.size ?: 0
            // A missing card counts as having second info, so `hasSecond` is true when the card
            // stream failed.
            val hasSecondInfo = card?.hasSecondInfo() ?: true
            val firstName = user?.toLabel() ?: ""
            val hasSecond = hasSecondInfo
            // A null config turns all five flags off, so every setting tied to any of them is
            // removed.
            val flags = ProfileToggleData(
                config?.isTorviRixEnabled ?: false,
                config?.isCarePlanEnabled ?: false,
                config?.isLoyaltyEnabled ?: false,
                config?.isPurchaseEnabled ?: false,
                config?.isPromotionEnabled ?: false,
            )
            buildMenuItems(appInfo, couponsSize, hasSecond).toMutableList()
                .insertAt(0, ProfileModel.UserModel(firstName, hasSecond))
                .filterNot {
                    // The user entry is never removed, because `hasDisabledFeature` only matches
                    // `SettingModel`.
                    hasDisabledFeature(it, flags = flags)
                }
        }
    }

    // A setting is hidden when its feature is switched off.
    private fun hasDisabledFeature(
        setting: ProfileModel,
        flags: ProfileToggleData,
    ): Boolean = setting is ProfileModel.SettingModel && when {
        // A setting tied to several features is hidden as soon as any one of them is disabled.
        !flags.torviRixEnabled && setting.torviRix -> true
        !flags.carePlanEnabled && setting.carePlan -> true
        !flags.loyaltyEnabled && setting.customerCard -> true
        !flags.purchaseEnabled && setting.purchases -> true
        !flags.promotionEnabled && setting.topCustomerCard -> true
        else -> false
    }
}
