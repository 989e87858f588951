/*
 * Converts profile domain models into list row models one to one, keeping their order. Because the
 * when is exhaustive, any new ProfileModel subtype needs a branch here before this compiles.
 */
package app.profile.items

import app.profile2.ProfileModel

class ProfileItemMapper {

    fun toItemModels(items: List<ProfileModel>) = items.map {
        when (it) {
            is ProfileModel.GroupModel -> {
                ProfileItemModel.GroupItemModel(it.section, it.title)
            }

            is ProfileModel.UserModel -> {
                ProfileItemModel.UserItemModel(it.username, it.isLoyaltyEnabled)
            }

            is ProfileModel.SettingModel -> {
                ProfileItemModel.SettingItemModel(it.type, it.iconId, it.title, it.counter)
            }

            is ProfileModel.VersionModel -> {
                ProfileItemModel.VersionItemModel(it.version)
            }
        }
    }
}
