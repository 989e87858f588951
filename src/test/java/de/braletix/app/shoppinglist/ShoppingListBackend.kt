package de.braletix.app.shoppinglist

import androidx.fragment.app.Fragment
import app.input2.ProductInput
import app.data.shopping.ShoppingListRepository
import app.data.shopping.shoppingListQualifier
import app.lifecycle.AppModule
import app.nearby.query.AddProductsToShoppingListMutation
import app.nearby.query.GetShoppingListQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.shadows.ShadowLooper
import ui.bottomsheet.menu.BottomSheetMenuFragment
import ui.bottomsheet.menu.BottomSheetMenuItemModel
import ui.bottomsheet.menu.BottomSheetMenuViewModel

/** Test helper of the shopping-list tests: the demo account's list as the backend replacement keeps it, and a screen's bottom-sheet rows. */
object ShoppingListBackend {

    private val apollo get() = GlobalContext.get().get<ApolloClient>(AppModule.sessionApolloQualifier)

    /** The backend's list items of the demo account (its store is the seed's store-koeln). */
    fun items(): List<GetShoppingListQuery.Item> = runBlocking {
        apollo.query(GetShoppingListQuery("store-koeln")).await().data!!.shoppingList.items
    }

    fun add(productId: String) = runBlocking {
        apollo.mutate(AddProductsToShoppingListMutation(listOf(ProductInput(productId, 1)))).await()
    }

    /**
     * After [start.LoggedInScreen.online]: the list's repository (a single that the app's start made with the
     * WorkManager of an earlier test, whose network tracker hears an earlier device) is made anew with this
     * test's WorkManager, so the list's queued edits wait for this test's network.
     */
    fun queueOnThisDevice() = loadKoinModules(module {
        single(shoppingListQualifier) { ShoppingListRepository(get(), get(), get(), get()) }
    })

    fun itemOf(productId: String): GetShoppingListQuery.Item? =
        items().firstOrNull { it.shoppingListData?.fragments?.product?.id == productId }

    /** Taps the row [title] of the bottom-sheet menu that [host] shows under [tag], as the row does: it hands the tap to its item. */
    fun tapSheetRow(host: Fragment, tag: String, title: Int) {
        // The screens' click filters drop a tap that comes within half a second of the one before.
        Thread.sleep(600)
        ShadowLooper.idleMainLooper()
        host.childFragmentManager.executePendingTransactions()
        val sheet = host.childFragmentManager.findFragmentByTag(tag) as BottomSheetMenuFragment?
            ?: throw AssertionError("no sheet $tag among ${host.childFragmentManager.fragments}")
        val viewModel = (BottomSheetMenuFragment::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(sheet) as Lazy<*>).value as BottomSheetMenuViewModel
        var rows: List<BottomSheetMenuItemModel> = emptyList()
        viewModel.menuItems.observeForever { rows = it }
        rows.first { it.title == title }.onClick()
        ShadowLooper.idleMainLooper()
    }
}
