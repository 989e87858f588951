package app.inquiry

import app.gateway.model.InquiryItemModel

/**
 * Throws NoSuchElementException when the list holds no description item.
 */
fun List<InquiryItemModel>.findFirstInquiryAction(): InquiryItemModel.InquiryDescriptionItemModel =
    filterIsInstance<InquiryItemModel.InquiryDescriptionItemModel>().first()

/**
 * The first description item, or null when the list holds none.
 */
fun findDescriptionItem(items: List<InquiryItemModel>): InquiryItemModel.InquiryDescriptionItemModel? =
    items.filterIsInstance<InquiryItemModel.InquiryDescriptionItemModel>().firstOrNull()
