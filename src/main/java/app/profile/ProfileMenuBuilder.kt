/*
 * Assembles the ordered list of rows for a profile menu: four ungrouped settings, then five headed
 * groups (PERSONAL, LEGAL, SHOP, MACHBARMACHER, OTHER), each followed by its settings, and finally
 * a version row. Grouping exists only through position in the flat list, so a setting belongs to
 * whichever GroupModel comes before it. The single flag showTopCustomerCard drives two places:
 * selectCardStyle picks the first row's title from it, and buildMenuItems adds one extra row from
 * it. Every row's icon and title are resource references wrapped in ImageSource.Resource and
 * TextWrapper rather than resolved text.
 */
package app.profile

import app.strings.AppStrings
import app.imaging.ImageSource
import app.info2.AppInfo
import app.profile2.ProfileModel
import app.profile2.ProfileModel.SettingModel.SettingType
import app.text.TextWrapper
import de.braletix.app.data.deeplink.ProfileSection
import di.CatchViewDrawables

// Title of the customer card entry, depending on whether the top customer card is shown.
fun selectCardStyle(enabled: Boolean): Int = if (enabled) {
    // Returned only when the top customer card is enabled; the same flag adds the
    // TOP_CUSTOMER_CARD row, so the title and the extra row switch together.
    AppStrings.customerCardTitleTop
} else {
    AppStrings.customerCardTitle
}

/**
 * Creates a new list on every call from the three inputs alone; with showTopCustomerCard false it
 * holds 25 entries and with true 26, since only that one row is conditional.
 */
fun buildMenuItems(
    appInfo: AppInfo,
    couponCount: Int,
    showTopCustomerCard: Boolean
): List<ProfileModel> = mutableListOf<ProfileModel>().apply {
    // These four rows come before the first GroupModel, so they sit outside any section.
    add(
        ProfileModel.SettingModel(
            type = SettingType.CUSTOMER_CARD,
            iconId = ImageSource.Resource(CatchViewDrawables.customerCard),
            title = TextWrapper(selectCardStyle(showTopCustomerCard))
        )
    )
    // Only this row carries a counter; couponCount is passed through unchanged, with no check for
    // zero or negative values.
    add(
        ProfileModel.SettingModel(
            type = SettingType.COUPONS,
            iconId = ImageSource.Resource(CatchViewDrawables.coupons),
            title = TextWrapper(AppStrings.coupons),
            counter = couponCount
        )
    )
    add(
        ProfileModel.SettingModel(
            type = SettingType.PURCHASES,
            iconId = ImageSource.Resource(CatchViewDrawables.purchases),
            title = TextWrapper(AppStrings.purchases)
        )
    )
    add(
        ProfileModel.SettingModel(
            type = SettingType.BONUS_BOOKLET,
            iconId = ImageSource.Resource(CatchViewDrawables.torviRix),
            title = TextWrapper(AppStrings.torviRix)
        )
    )
    // Group headers are rows of their own, typed by a ProfileSection value; moving one moves every
    // setting after it into a different section.
    add(
        ProfileModel.GroupModel(
            ProfileSection.PERSONAL,
            TextWrapper(AppStrings.sectionPersonal)
        )
    )
    add(
        ProfileModel.SettingModel(
            type = SettingType.HOME_CONDITIONS,
            iconId = ImageSource.Resource(CatchViewDrawables.evvoLia),
            title = TextWrapper(AppStrings.evvoLia)
        )
    )
    add(
        ProfileModel.SettingModel(
            type = SettingType.MY_STORE,
            iconId = ImageSource.Resource(CatchViewDrawables.myStore),
            title = TextWrapper(AppStrings.myStore)
        )
    )
    add(
        ProfileModel.SettingModel(
            type = SettingType.PINBOARD,
            iconId = ImageSource.Resource(CatchViewDrawables.pinboard),
            title = TextWrapper(AppStrings.pinboard)
        )
    )
    add(
        ProfileModel.SettingModel(
            type = SettingType.CARE_PLAN,
            iconId = ImageSource.Resource(CatchViewDrawables.carePlan),
            title = TextWrapper(AppStrings.carePlan)
        )
    )
    add(
        ProfileModel.SettingModel(
            type = SettingType.PERSONAL_DATA,
            iconId = ImageSource.Resource(CatchViewDrawables.personalData),
            title = TextWrapper(AppStrings.personalData)
        )
    )
    // When added, this row comes after PERSONAL_DATA and before the LEGAL header, so it stays in
    // the PERSONAL section; every later row shifts down by one index, e.g. LOGOUT moves from index
    // 23 to 24.
    if (showTopCustomerCard) {
        add(
            ProfileModel.SettingModel(
                type = SettingType.TOP_CUSTOMER_CARD,
                iconId = ImageSource.Resource(CatchViewDrawables.customerCard),
                title = TextWrapper(AppStrings.topCustomerCard)
            )
        )
    }
    add(
        ProfileModel.GroupModel(
            ProfileSection.LEGAL,
            TextWrapper(AppStrings.sectionLegal)
        )
    )
    add(
        ProfileModel.SettingModel(
            type = SettingType.APP_SETTINGS,
            iconId = ImageSource.Resource(CatchViewDrawables.appSettings),
            title = TextWrapper(AppStrings.appSettings)
        )
    )
    // Every document row here and below shares the document drawable, so only its type and title
    // tell them apart.
    add(
        ProfileModel.SettingModel(
            type = SettingType.TERMS_AND_CONDITIONS_APP,
            iconId = ImageSource.Resource(CatchViewDrawables.document),
            title = TextWrapper(AppStrings.termsAndConditionsApp)
        )
    )
    add(
        ProfileModel.SettingModel(
            type = SettingType.DATA_PRIVACY_STATEMENT,
            iconId = ImageSource.Resource(CatchViewDrawables.document),
            title = TextWrapper(AppStrings.dataPrivacyStatement)
        )
    )
    add(
        ProfileModel.SettingModel(
            type = SettingType.IMPRINT,
            iconId = ImageSource.Resource(CatchViewDrawables.document),
            title = TextWrapper(AppStrings.imprint)
        )
    )
    add(
        ProfileModel.SettingModel(
            type = SettingType.LICENSE,
            iconId = ImageSource.Resource(CatchViewDrawables.document),
            title = TextWrapper(AppStrings.license)
        )
    )
    add(
        ProfileModel.GroupModel(
            ProfileSection.SHOP,
            TextWrapper(AppStrings.sectionShop)
        )
    )
    add(
        ProfileModel.SettingModel(
            type = SettingType.TERMS_AND_CONDITIONS_SHOP,
            iconId = ImageSource.Resource(CatchViewDrawables.document),
            title = TextWrapper(AppStrings.termsAndConditionsShop)
        )
    )
    add(
        ProfileModel.SettingModel(
            type = SettingType.DATA_PRIVACY_STATEMENT_SHOP,
            iconId = ImageSource.Resource(CatchViewDrawables.document),
            title = TextWrapper(AppStrings.dataPrivacyStatementShop)
        )
    )
    add(
        ProfileModel.GroupModel(
            ProfileSection.MACHBARMACHER,
            TextWrapper(AppStrings.sectionMachbarmacher)
        )
    )
    add(
        ProfileModel.SettingModel(
            type = SettingType.TERMS_AND_CONDITIONS_MACHBARMACHER,
            iconId = ImageSource.Resource(CatchViewDrawables.document),
            title = TextWrapper(AppStrings.termsAndConditionsMachbarmacher)
        )
    )
    // The title reuses AppStrings.dataPrivacyStatement, the same string as the LEGAL row, so both
    // rows show that text while their types differ.
    add(
        ProfileModel.SettingModel(
            type = SettingType.DATA_PRIVACY_STATEMENT_MACHBARMACHER,
            iconId = ImageSource.Resource(CatchViewDrawables.document),
            title = TextWrapper(AppStrings.dataPrivacyStatement)
        )
    )

    add(
        ProfileModel.GroupModel(
            ProfileSection.OTHER,
            TextWrapper(AppStrings.sectionOther)
        )
    )
    add(
        ProfileModel.SettingModel(
            type = SettingType.LOGOUT,
            iconId = ImageSource.Resource(CatchViewDrawables.logout),
            title = TextWrapper(AppStrings.logout)
        )
    )
    // Always the last entry; the wrapper pairs the appVersion string with one argument built as
    // the version name followed by the build number in parentheses, e.g. name N and build B give
    // "N (B)", both read from appInfo on each call.
    add(
        ProfileModel.VersionModel(
            version = TextWrapper(
                AppStrings.appVersion,
                "${appInfo.getVersionName()} (${appInfo.getBuildNumber()})"
            )
        )
    )
}
