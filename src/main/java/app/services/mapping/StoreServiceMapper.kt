/*
 * Maps a store's in-store service sections to service items and always appends an all-services
 * entry as the final element. Every item shares the store's hasStoreMap flag and click listener.
 */
package app.services.mapping

import app.content.StoreSection
import app.instore.services.ServiceItemModel
import app.instore.state.InstoreServicesData

class StoreServiceMapper {
  private fun StoreSection.toStoreServiceItem(
    hasStoreMap: Boolean,
    storeServiceClickListener: ServiceItemModel.InstoreServiceItemModel.ItemClickListener
  ): ServiceItemModel.InstoreServiceItemModel =
    ServiceItemModel.InstoreServiceItemModel(
      id = id,
      imageUrl = image,
      name = name,
      hasStoreMap = hasStoreMap,
      location = location,
      listener = storeServiceClickListener
    )

  fun mapStoreServices(
    data: InstoreServicesData,
    storeServiceClickListener: ServiceItemModel.InstoreServiceItemModel.ItemClickListener,
    allServicesClickListener: ServiceItemModel.AllServicesItemModel.AllServicesListener
  ): List<ServiceItemModel> =
    data.run {
      // hasStoreMap comes from InstoreServicesData, not from the section, so every item carries
      // the same value.
      val storeServices = sections.map { it.toStoreServiceItem(hasStoreMap, storeServiceClickListener) }
      mutableListOf<ServiceItemModel>().apply {
        addAll(elements = storeServices)
        // The entry is added even when sections is empty, which gives a list holding only this
        // item.
        add(element = ServiceItemModel.AllServicesItemModel(listener = allServicesClickListener))
      }.toList()
    }
}
