/*
 * Builds the text for sharing the shopping list at the user's store. It reads the store id, then
 * chains the store name, the product lines and the user's first name, and fills a template with
 * them. Checked entries and entries without a product are dropped, and each remaining product
 * becomes its name plus a URL. The store name and the products are required, but the first name is
 * not.
 */
package app.strings

import app.content.Product
import app.core.result.Result
import app.data.shopping.ShoppingListRepository
import app.data.store.StoreRepository
import app.extensions.filter as filterValues
import app.extensions.firstAsResult
import app.nearby.query.GetShoppingListQuery
import app.navigation3.UrlBuilder
import app.shoppinglist.R
import app.text.TextWrapper
import app.user.UserRepository
import de.braletix.app.shoppinglist.creator.ShareShoppingListIntentCreatorFailure

class ShareShoppingListTextCreator(
    private val shoppingListRepository: ShoppingListRepository,
    private val shopUrlProvider: UrlBuilder,
    private val storeRepository: StoreRepository,
    private val textStringBuilder: ResourceTextBuilder,
    private val userRepository: UserRepository,
) {

    /**
     * The chained calls record their values in local variables, and the chain's own Result is
     * discarded. Success is judged only by which of these variables were set.
     */
    suspend operator fun invoke(): Result<TextWrapper> = userRepository.getStoreId()
        .flatMap { storeId ->
            var shopName: String? = null
            var shopProducts: String? = null
            // Starts empty, so a failed user lookup still gives text with a blank name instead of
            // an error.
            var userName = ""

            getStoreName(storeId)
                .flatMap {
                    shopName = it
                    getProducts(storeId)
                }
                .flatMap {
                    shopProducts = it
                    getName()
                }
                .map { userName = it }

            val shopNameNonNull = shopName
            val shopProductsNonNull = shopProducts

            // For example, if the store name is found but the shopping list lookup fails,
            // shopProducts stays null and this returns the EmptyProperty error.
            if (shopNameNonNull != null && shopProductsNonNull != null) {
                Result.Success(
                    TextWrapper(
                        R.string.share_shopping_list_text_template,
                        shopNameNonNull,
                        shopProductsNonNull,
                        userName
                    )
                )
            } else Result.Error(ShareShoppingListIntentCreatorFailure.EmptyProperty(R.string.share_shopping_list_property_not_filled))
        }

    private suspend fun getName(): Result<String> = userRepository.getUser()
        .map { it.firstName }

    private suspend fun getProducts(storeId: String): Result<String> =
        shoppingListRepository.streamShoppingList(storeId)
            .firstAsResult()
            .filterValues(HasNameFilter)
            .map {
                // Entries with a null product are skipped here as well, even though HasNameFilter
                // has already removed them.
                val productsToShare = it.mapNotNull { shoppingListEntryQuery ->
                    shoppingListEntryQuery.shoppingListData?.fragments?.product?.let(::createShareItem)
                }
                textStringBuilder.buildText(productsToShare)
            }

    private fun createShareItem(product: Product): TextWrapper = TextWrapper(
        R.string.share_shopping_list_product_share_item_template,
        product.name,
        shopUrlProvider.productUrl(product.id)
    )

    private suspend fun getStoreName(storeId: String): Result<String> =
        storeRepository.getStore(storeId = storeId)
            .map { it.longName }

    // Keeps unchecked entries that carry a product.
    private object HasNameFilter : (GetShoppingListQuery.Item) -> Boolean {

        /**
         * An item is kept only when it is unchecked and has a product, so a checked item with a
         * product is excluded.
         */
        override fun invoke(item: GetShoppingListQuery.Item): Boolean =
            !item.isChecked && item.shoppingListData?.fragments?.product != null
    }
}
