/*
 * Display values for one product row, including an optional text and colored quantity.
 */
package product

import androidx.annotation.ColorInt
import app.text.TextWrapper

data class ProductItemModel(
    val name: String,
    val text: String?,
    val quantityText: TextWrapper,
    @ColorInt val quantityTextColor: Int,
    val imageUrl: String,
)
