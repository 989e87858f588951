/*
 * Converts products in both directions between the content Product model and the ProductEntity
 * stored for the shopping list. toEntity and toProduct are the public entry points, and each hands
 * the energy label and stock status to private helpers that mirror each other. Locations do not
 * survive a round trip in full: only the first location is stored, and reading back yields at most
 * one. Stock status keeps HIGH and LOW, while any other FillLevel is stored as EMPTY.
 */
package app.shoppinglist.mapper

import app.content.EnergyLabel
import app.content.Product
import de.braletix.app.data.graphql.type.FillLevel
import de.braletix.app.data.shop.shoppinglist.db.entity.ProductEntity

class ProductMapper {

    /**
     * A missing stored label gives a null model label. isLabel2021 becomes showClassRange, the
     * reverse of toEnergyLabel.
     */
    private fun toEnergyLabelModel(label: ProductEntity.EnergyLabel?): Product.EnergyEfficiencyLabel? {
        if (label == null) {
            return null
        }

        return Product.EnergyEfficiencyLabel(
            fragments = Product.EnergyEfficiencyLabel.Fragments(
                energyLabel = EnergyLabel(
                    text = label.text,
                    color = label.color,
                    showClassRange = label.isLabel2021
                )
            )
        )
    }

    /**
     * Returns null if the label, its fragments or its energyLabel is null, so a partly filled
     * label is dropped rather than stored empty.
     */
    private fun toEnergyLabel(label: Product.EnergyEfficiencyLabel?): ProductEntity.EnergyLabel? {
        return label?.fragments?.energyLabel?.let { energyLabel ->
            ProductEntity.EnergyLabel(
                text = energyLabel.text,
                color = energyLabel.color,
                isLabel2021 = energyLabel.showClassRange
            )
        }
    }

    /**
     * The else branch sends every FillLevel other than HIGH and LOW to EMPTY, so such values come
     * back from toStockStatusType as FillLevel.EMPTY.
     */
    private fun toStockStatus(status: FillLevel): ProductEntity.Stock.Status {
        return when (status) {
            FillLevel.HIGH -> ProductEntity.Stock.Status.HIGH
            FillLevel.LOW -> ProductEntity.Stock.Status.LOW
            else -> ProductEntity.Stock.Status.EMPTY
        }
    }

    /**
     * There is no else branch, so a new Status value needs its own case here before this compiles.
     */
    private fun toStockStatusType(status: ProductEntity.Stock.Status): FillLevel {
        return when (status) {
            ProductEntity.Stock.Status.HIGH -> FillLevel.HIGH
            ProductEntity.Stock.Status.LOW -> FillLevel.LOW
            ProductEntity.Stock.Status.EMPTY -> FillLevel.EMPTY
        }
    }

    /**
     * Only the first location is kept: a product with locations [A, B] stores A, and an empty list
     * stores a null location.
     */
    fun toEntity(product: Product): ProductEntity {
        return ProductEntity(
            id = product.id,
            name = product.name,
            imageUrl = product.image,
            shopUrl = product.shopUrl,
            stock = ProductEntity.Stock(
                status = toStockStatus(product.stock.status),
                text = product.stock.text
            ),
            location = product.locations.firstOrNull()?.let { location ->
                ProductEntity.Location(
                    floorNumber = location.floorNumber,
                    aisleNumber = location.aisleNumber,
                    text = location.text
                )
            },
            energyLabel = toEnergyLabel(product.energyEfficiencyLabel),
            infoText = product.infoText
        )
    }

    /**
     * A null stored location becomes an empty list, and any other location becomes a one-element
     * list.
     */
    fun toProduct(entity: ProductEntity): Product {
        return Product(
            id = entity.id,
            name = entity.name,
            image = entity.imageUrl,
            shopUrl = entity.shopUrl,
            stock = Product.Stock(
                status = toStockStatusType(entity.stock.status),
                text = entity.stock.text
            ),
            locations = entity.location?.let { location ->
                listOf(
                    Product.Location(
                        floorNumber = location.floorNumber,
                        aisleNumber = location.aisleNumber,
                        text = location.text
                    )
                )
            } ?: emptyList(),
            energyEfficiencyLabel = toEnergyLabelModel(entity.energyLabel),
            infoText = entity.infoText
        )
    }
}
