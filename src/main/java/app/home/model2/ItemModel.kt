package app.home.model2

/**
 * One page of a content header; itemType is the view type ItemAdapter picks the holder by.
 */
interface ItemModel {
    val itemType: Int
}
