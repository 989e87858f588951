/*
 * Registers a Koin factory for each shopping, cart, store and in-store use case, plus the two
 * mappers and a sorter, and keys each one by a TypeQualifier built from its class. Each factory
 * pulls its repositories from other modules by those modules' own qualifiers. Those repositories
 * are resolved only when a use case is requested, so they must be registered elsewhere by then.
 * The ServiceModule object hands two of the keys to feature modules.
 */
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
 * A lookup matches a definition only when it passes a qualifier for the same class. Injecting with
 * a different key, or with none, fails at resolution time.
 */
val addProductToShoppingListKey = TypeQualifier(AddProductToShoppingListUseCase::class)
val addProductsToCartKey = TypeQualifier(AddProductsToCartUseCase::class)
val addProductsToShoppingListKey = TypeQualifier(AddProductsToShoppingListUseCase::class)
val shoppingListContainsKey = TypeQualifier(ShoppingListContainsUseCase::class)
val cartTypeMapperKey = TypeQualifier(CartTypeMapper::class)
val fetchShoppingListKey = TypeQualifier(FetchShoppingListUseCase::class)
val getInstoreAvailabilityKey = TypeQualifier(GetInstoreAvailabilityUseCase::class)
val getProductIdFromUrlKey = TypeQualifier(GetProductIdFromUrlUseCase::class)
val getShoppingListsKey = TypeQualifier(GetShoppingListsUseCase::class)
val productsForCookieKey = TypeQualifier(GetProductsForCookieUseCase::class)
val getStoreIdKey = TypeQualifier(GetStoreIdUseCase::class)
val productListMapperKey = TypeQualifier(ProductListMapper::class)
val removeProductKey = TypeQualifier(RemoveProductUseCase::class)
val instoreRepositoryHolderKey = TypeQualifier(InstoreRepositoryHolder::class)
val localShoppingListKey = TypeQualifier(LocalShoppingListUseCase::class)
val localCacheClearKey = TypeQualifier(LocalCacheClearUseCase::class)
val streamFullStoreKey = TypeQualifier(StreamFullStoreUseCase::class)
val streamShoppingListKey = TypeQualifier(StreamShoppingListUseCase::class)
val savedStoreIdKey = TypeQualifier(SavedStoreIdUseCase::class)
val addShoppingListItemKey = TypeQualifier(AddShoppingListItemUseCase::class)

/**
 * Every factory builds a new instance on each lookup. Its dependencies are fetched at that moment,
 * so a missing repository or key fails when the use case is requested, not when this runs.
 */
fun Module.registerServices() {
    // The WebShopRepository comes from storeQualifier, the same lookup that the local shopping
    // list and cache clear factories use.
    factory(addProductsToCartKey) {
        AddProductsToCartUseCase(get<WebShopRepository>(storeQualifier))
    }
    factory(addProductToShoppingListKey) {
        AddProductToShoppingListUseCase(get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier))
    }
    factory(addProductsToShoppingListKey) {
        AddProductsToShoppingListUseCase(get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier))
    }
    factory(shoppingListContainsKey) {
        ShoppingListContainsUseCase(get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier))
    }
    factory(fetchShoppingListKey) {
        // the shopping list repository is resolved before the user repository
        val shoppingListRepository = get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier)
        FetchShoppingListUseCase(
            get<UserRepository>(UserModule.userQualifier),
            shoppingListRepository
        )
    }
    // InstoreModule.instoreScope serves here as the qualifier for the InstoreRepository, as it
    // does for InstoreRepositoryHolder below.
    factory(getInstoreAvailabilityKey) {
        GetInstoreAvailabilityUseCase(
            get<InstoreRepository>(InstoreModule.instoreScope),
            get<UserRepository>(UserModule.userQualifier)
        )
    }
    factory(getProductIdFromUrlKey) {
        GetProductIdFromUrlUseCase(get<SettingsRepository>(SettingsModule.settingsQualifier))
    }
    factory(getShoppingListsKey) {
        GetShoppingListsUseCase(get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier))
    }
    // The two mappers are looked up with keys from this file, and their factories are registered
    // further down. This works because Koin resolves definitions on each call, not in the order
    // they are declared.
    factory(productsForCookieKey) {
        GetProductsForCookieUseCase(
            get<CartTypeMapper>(cartTypeMapperKey),
            get<ProductListMapper>(productListMapperKey),
            get<ShopCookieManager>(cookieManagerQualifier),
            get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier)
        )
    }
    factory(getStoreIdKey) {
        GetStoreIdUseCase(get<UserRepository>(UserModule.userQualifier))
    }
    // StreamFullStoreUseCase comes from another package, yet it is registered here under
    // streamFullStoreKey, which ServiceModule exposes.
    factory(streamFullStoreKey) {
        StreamFullStoreUseCase(
            get<StoreRepository>(ModuleDefinitions.qualifier),
            get<UserRepository>(UserModule.userQualifier)
        )
    }
    factory(removeProductKey) {
        RemoveProductUseCase(get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier))
    }
    factory(instoreRepositoryHolderKey) {
        InstoreRepositoryHolder(get<InstoreRepository>(InstoreModule.instoreScope))
    }
    factory(localShoppingListKey) {
        LocalShoppingListUseCase(get<WebShopRepository>(storeQualifier))
    }
    factory(localCacheClearKey) {
        LocalCacheClearUseCase(get<WebShopRepository>(storeQualifier))
    }
    factory(savedStoreIdKey) {
        SavedStoreIdUseCase(get<UserRepository>(UserModule.userQualifier))
    }
    factory(streamShoppingListKey) {
        StreamShoppingListUseCase(
            get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier),
            get<UserRepository>(UserModule.userQualifier)
        )
    }
    factory(addShoppingListItemKey) {
        AddShoppingListItemUseCase(get<ShoppingListRepository>(ShoppingListModule.shoppingListQualifier))
    }
    // Unlike the rest, the sorter has no qualifier, so it can only be injected by plain type
    // lookup.
    factory {
        ShoppingListSorter()
    }
    // This qualifier is required. The cookie use case above asks for CartTypeMapper with
    // cartTypeMapperKey, and an unqualified definition would not match that lookup.
    factory(cartTypeMapperKey) {
        CartTypeMapper()
    }
    // This has the same reason as the cart type mapper: the cookie use case resolves
    // ProductListMapper with productListMapperKey.
    factory(productListMapperKey) {
        ProductListMapper()
    }
}

/**
 * The use cases' qualifiers as the members that the feature modules name.
 */
object ServiceModule {
    /**
     * The getter names the package-level value in full. Inside the object, a bare
     * streamFullStoreKey would resolve to this property itself, and the getter would recurse
     * without end.
     */
    val streamFullStoreKey: TypeQualifier get() = app.di5.streamFullStoreKey
    val getStoreIdKey: TypeQualifier get() = app.di5.getStoreIdKey
}
