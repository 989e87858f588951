package app.di5

import app.cart.mapping.CartTypeMapper
import app.cart.mapping.ProductListMapper
import app.cookie.ShopCookieManager
import app.data.prefs.SettingsModule
import app.data.prefs.SettingsRepository
import app.data.shopping.ShoppingListModule
import app.data.shopping.ShoppingListRepository
import app.data.store.ModuleDefinitions
import app.data.store.StoreRepository
import app.domain.store.StreamFullStoreUseCase
import app.lifecycle.AppModule
import app.navigation3.cookieManagerQualifier
import app.navigation3.storeQualifier
import app.user.UserModule
import app.user.UserRepository
import app.webshop.WebShopRepository
import de.braletix.app.domain.shop.GetProductsForCookieUseCase
import instore.InstoreModule
import instore.InstoreRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Each key equals a TypeQualifier of the class in parentheses, not of anything its name suggests.
 * Keys made from the same class would be equal, so every class here is used only once.
 */
val orderServiceKey = TypeQualifier(AddProductToShoppingListUseCase::class)
val productServiceKey = TypeQualifier(AddProductsToCartUseCase::class)
val customerServiceKey = TypeQualifier(AddProductsToShoppingListUseCase::class)
val basketServiceKey = TypeQualifier(ShoppingListContainsUseCase::class)
val defaultSettingsKey = TypeQualifier(CartTypeMapper::class)
val checkoutServiceKey = TypeQualifier(FetchShoppingListUseCase::class)
val wishlistServiceKey = TypeQualifier(GetInstoreAvailabilityUseCase::class)
val priceServiceKey = TypeQualifier(GetProductIdFromUrlUseCase::class)
val shippingServiceKey = TypeQualifier(GetShoppingListsUseCase::class)
val productsForCookieKey = TypeQualifier(GetProductsForCookieUseCase::class)
val invoiceServiceKey = TypeQualifier(GetUserIdUseCase::class)
val sessionHolderKey = TypeQualifier(ProductListMapper::class)
val taxServiceKey = TypeQualifier(RemoveProductUseCase::class)
val reviewServiceKey = TypeQualifier(InstoreRepositoryHolder::class)
val couponServiceKey = TypeQualifier(LocalShoppingListUseCase::class)
val discountServiceKey = TypeQualifier(LocalCacheClearUseCase::class)
val accountServiceKey = TypeQualifier(StreamFullStoreUseCase::class)
val catalogServiceKey = TypeQualifier(StreamShoppingListUseCase::class)
val stockServiceKey = TypeQualifier(SavedStoreIdUseCase::class)
val returnServiceKey = TypeQualifier(AddShoppingListItemUseCase::class)

/**
 * Call this inside a Koin module block. Every definition is a factory, so each get returns a new
 * instance. The repository qualifiers used below must be registered in a loaded module, or
 * resolution fails when get runs rather than at startup.
 */
fun Module.registerServices() {
    factory(productServiceKey) {
        AddProductsToCartUseCase(get<WebShopRepository>(storeQualifier))
    }
    factory(orderServiceKey) {
        AddProductToShoppingListUseCase(get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier))
    }
    factory(customerServiceKey) {
        AddProductsToShoppingListUseCase(get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier))
    }
    factory(basketServiceKey) {
        ShoppingListContainsUseCase(get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier))
    }
    factory(checkoutServiceKey) {
        // the shopping list repository is resolved before the user repository
        val shoppingListRepository = get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier)
        FetchShoppingListUseCase(
            get<UserRepository>(UserModule.userQualifier),
            shoppingListRepository
        )
    }
    factory(wishlistServiceKey) {
        GetInstoreAvailabilityUseCase(
            get<InstoreRepository>(InstoreModule.instoreScope),
            get<UserRepository>(UserModule.userQualifier)
        )
    }
    factory(priceServiceKey) {
        GetProductIdFromUrlUseCase(get<SettingsRepository>(SettingsModule.settingsQualifier))
    }
    factory(shippingServiceKey) {
        GetShoppingListsUseCase(get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier))
    }
    // This resolves the CartTypeMapper and ProductListMapper definitions declared further down.
    // Koin looks them up when get runs, so their order in this block does not matter.
    factory(productsForCookieKey) {
        GetProductsForCookieUseCase(
            get<CartTypeMapper>(defaultSettingsKey),
            get<ProductListMapper>(sessionHolderKey),
            get<ShopCookieManager>(cookieManagerQualifier),
            get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier)
        )
    }
    factory(invoiceServiceKey) {
        GetUserIdUseCase(get<UserRepository>(UserModule.userQualifier))
    }
    factory(accountServiceKey) {
        StreamFullStoreUseCase(
            get<StoreRepository>(ModuleDefinitions.qualifier),
            get<UserRepository>(UserModule.userQualifier)
        )
    }
    factory(taxServiceKey) {
        RemoveProductUseCase(get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier))
    }
    factory(reviewServiceKey) {
        InstoreRepositoryHolder(get<InstoreRepository>(InstoreModule.instoreScope))
    }
    factory(couponServiceKey) {
        LocalShoppingListUseCase(get<WebShopRepository>(storeQualifier))
    }
    factory(discountServiceKey) {
        LocalCacheClearUseCase(get<WebShopRepository>(storeQualifier))
    }
    factory(stockServiceKey) {
        SavedStoreIdUseCase(get<UserRepository>(UserModule.userQualifier))
    }
    factory(catalogServiceKey) {
        StreamShoppingListUseCase(
            get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier),
            get<UserRepository>(UserModule.userQualifier)
        )
    }
    factory(returnServiceKey) {
        AddShoppingListItemUseCase(get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier))
    }
    // This is the only definition here without a qualifier, so callers resolve it with a plain
    // get. Adding another unqualified ShoppingListSorter definition would clash with it.
    factory {
        ShoppingListSorter()
    }
    // This qualifier is required. The cookie use case above asks for CartTypeMapper with
    // defaultSettingsKey, and an unqualified definition would not match that lookup.
    factory(defaultSettingsKey) {
        CartTypeMapper()
    }
    factory(sessionHolderKey) {
        ProductListMapper()
    }
}

/**
 * The use cases' qualifiers as the members that the feature modules name.
 */
object ServiceModule {
    val accountServiceKey: TypeQualifier get() = app.di5.accountServiceKey
    val invoiceServiceKey: TypeQualifier get() = app.di5.invoiceServiceKey
}
