package app.inquiry

import app.gateway.model.InquiryItemModel

/**
 * Throws NoSuchElementException when the list holds no description item.
 */
fun List<InquiryItemModel>.findFirstInquiryAction(): InquiryItemModel.InquiryDescriptionItemModel =
    filterIsInstance<InquiryItemModel.InquiryDescriptionItemModel>().first()
