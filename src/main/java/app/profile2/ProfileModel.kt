/*
 * Defines the fixed set of rows a profile list can hold: setting entries, a user header, a version
 * line and group headers. UserModel and GroupModel also implement ProfileSectionSource, so callers
 * can ask either for its ProfileSection. UserModel always reports LOYALTY, while GroupModel
 * reports the section it was built with. SettingModel derives several boolean flags from its type
 * when it is built.
 */
package app.profile2

import android.annotation.SuppressLint
import app.imaging.ImageSource
import app.text.TextWrapper
import de.braletix.app.data.deeplink.ProfileSection

sealed class ProfileModel {

    /**
     * counter defaults to 0 when no count is given.
     */
    data class SettingModel(
        val type: SettingType,
        val iconId: ImageSource.Resource,
        val title: TextWrapper,
        val counter: Int = 0
    ) : ProfileModel() {

        @SuppressLint("MissingKeepAnnotation")
        enum class SettingType {
            APP_SETTINGS,
            BONUS_BOOKLET,
            CARE_PLAN,
            COUPONS,
            CUSTOMER_CARD,
            DATA_PRIVACY_STATEMENT,
            DATA_PRIVACY_STATEMENT_MACHBARMACHER,
            DATA_PRIVACY_STATEMENT_SHOP,
            HOME_CONDITIONS,
            IMPRINT,
            LICENSE,
            LOGOUT,
            MY_STORE,
            PERSONAL_DATA,
            PINBOARD,
            PURCHASES,
            TERMS_AND_CONDITIONS_APP,
            TERMS_AND_CONDITIONS_MACHBARMACHER,
            TERMS_AND_CONDITIONS_SHOP,
            TOP_CUSTOMER_CARD
        }

        /**
         * These flags are computed once at construction from the immutable type, so they always
         * match it. torviRix is true only for BONUS_BOOKLET.
         */
        val torviRix: Boolean = type == SettingType.BONUS_BOOKLET
        val carePlan: Boolean = type == SettingType.CARE_PLAN
        /**
         * Unlike the other flags, this one is true for two types, CUSTOMER_CARD and COUPONS.
         */
        val customerCard: Boolean = type == SettingType.CUSTOMER_CARD || type == SettingType.COUPONS
        val topCustomerCard: Boolean = type == SettingType.TOP_CUSTOMER_CARD
        val purchases: Boolean = type == SettingType.PURCHASES
    }

    data class UserModel(
        val username: String,
        val isLoyaltyEnabled: Boolean
    ) : ProfileModel(), ProfileSectionSource {

        override fun getSection(): ProfileSection = ProfileSection.LOYALTY
    }

    data class VersionModel(val version: TextWrapper) : ProfileModel()

    data class GroupModel(
        private val section: ProfileSection,
        val title: TextWrapper
    ) : ProfileModel(), ProfileSectionSource {
        /**
         * section is private, so callers can read it only through this override.
         */
        override fun getSection() = section
    }
}
