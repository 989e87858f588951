/*
 * Defines the row models of the profile list. Group and user rows also report a ProfileSection
 * through ProfileSectionSource: a group row returns the section it was built with, and every user
 * row reports LOYALTY. Setting and version rows carry display data only.
 */
package app.profile.items

import app.imaging.ImageSource
import app.profile2.ProfileModel.SettingModel.SettingType
import app.profile2.ProfileSectionSource
import app.text.TextWrapper
import de.braletix.app.data.deeplink.ProfileSection

sealed class ProfileItemModel {

    data class GroupItemModel(
        private val section: ProfileSection,
        val title: TextWrapper
    ) : ProfileItemModel(), ProfileSectionSource {
        override fun getSection() = section
    }

    data class UserItemModel(
        val username: String,
        val isLoyaltyEnabled: Boolean
    ) : ProfileItemModel(), ProfileSectionSource {

        override fun getSection() = ProfileSection.LOYALTY
    }

    data class SettingItemModel(
        val type: SettingType,
        val iconId: ImageSource.Resource,
        val title: TextWrapper,
        val counter: Int
    ) : ProfileItemModel()

    data class VersionItemModel(
        val version: TextWrapper
    ) : ProfileItemModel()
}
