package app.product.list

// Aisle numbers of the product items located on the given floor.
fun List<ProductListItem>.idsOf(floorNumber: Int): List<Int> = this
    .filterIsInstance<ProductListItem.ProductItemModel>()
    .filter { it.location?.floorNumber == floorNumber }
    .map { it.location!!.aisleNumber }
