/*
 * Maps store sections to home section items, keeping their order. For one particular store, it
 * appends an all-services entry at the end.
 */
package app.services.mapping

import app.content.StoreSection
import app.home.items.HomeItem

class ServiceSectionMapper {
  private fun StoreSection.toSectionItem(
    sectionListener: HomeItem.SectionItemModel.SectionListener
  ): HomeItem.SectionItemModel =
    HomeItem.SectionItemModel(
      id = id,
      imageUrl = image,
      isLeaf = sectionIds.isEmpty(),
      name = name,
      location = location,
      listener = sectionListener
    )

  fun mapSections(
    storeId: String?,
    sections: List<StoreSection>,
    sectionListener: HomeItem.SectionItemModel.SectionListener,
    allServicesListener: HomeItem.AllServicesItemModel.ItemListener
  ): List<HomeItem> =
    sections.map { it.toSectionItem(sectionListener) }
      .toMutableList<HomeItem>()
      .apply {
        // A null storeId never matches, so the extra entry is added only for that exact id.
        if (storeId == ALL_SERVICES_STORE_ID) {
          add(HomeItem.AllServicesItemModel(listener = allServicesListener))
        }
      }
      .toList()

  private companion object {
    // Store whose section list also gets the all-services entry.
    const val ALL_SERVICES_STORE_ID = "7c59632b-6f26-4ad6-a067-a7a19717f4ec"
  }
}
