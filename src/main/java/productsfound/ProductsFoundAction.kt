package productsfound

/** Where the products-found screen goes next. */
sealed class ProductsFoundAction {
    object Finish : ProductsFoundAction()

    data class OpenUrl(val url: String) : ProductsFoundAction()
}
