package inquiry

/** Source keys of inquiries started from a shopping-list product. */
class GetKeys {
    fun of(productId: String): String = "shoppinglist.$productId"
}
