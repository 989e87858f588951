package app.license.mapping

import app.extensions.fromHtmlWithLists
import de.braletix.app.data.license.model.ThirdPartyLib
import license.list.LicenseItemModel

class LicenseMapper {
  fun mapLicenses(libs: List<ThirdPartyLib>): List<LicenseItemModel> =
    libs.map {
      val copyright = if (it.year == null || it.owner == null) {
        null
      } else {
        "Copyright (c) ${it.year} ${it.owner}"
      }

      LicenseItemModel(
        name = it.name,
        copyright = copyright,
        text = it.licenseText.fromHtmlWithLists()
      )
    }
}
