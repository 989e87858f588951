package app.inquiry7

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.di.shopping.LayoutIds
import app.shoppinglist.items.ShoppingListAdapter
import app.ui.binding9.MotionScreenBinding
import androidx.work.impl.WorkManagerImpl
import app.core.result.Result
import app.data.auth.AuthRepository
import app.data.auth.controllerKey
import app.di.shopping.injectShoppingListModule
import app.di5.AddProductsToShoppingListUseCase
import app.di5.customerServiceKey
import app.input2.ProductInput
import app.shoppinglist.items.ListItemModel
import app.user.UserRepository
import app.user.userQualifier
import backend.BackendServer
import de.braletix.app.data.auth.model.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The shopping list screen's view model, from the shopping module, lists what the account put on its list,
 * and the screen's binding (fragment_shopping_list through the shoppinglist mapper) hands the list to the adapter.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
        // startKoin initialized WorkManager; the next test's Application initializes it again.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun loadsTheAccountsShoppingList() {
        BackendServer.ensureStarted()
        val koin = GlobalContext.get()
        runBlocking {
            assertTrue(koin.get<AuthRepository>(controllerKey).login(Credentials("demo@example.com", "Demo1234!")) is Result.Success)
            assertTrue(koin.get<UserRepository>(userQualifier).getStoreId() is Result.Success)
            koin.get<AddProductsToShoppingListUseCase>(customerServiceKey)(listOf(ProductInput("1002", 2)))
        }
        injectShoppingListModule()

        val viewModel = koin.get<ShoppingListViewModel>()
        val deadline = System.currentTimeMillis() + 15_000
        while (viewModel.products.value.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        val product = viewModel.products.value!!.single() as ListItemModel.ProductItemModel
        assertEquals("Hammer 500 g", product.name)
        assertEquals("2", product.quantity)

        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Application>(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
        )
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), LayoutIds.shoppingList, null, false) as MotionScreenBinding
        binding.recyclerView.adapter = ShoppingListAdapter()
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        assertEquals(1, binding.recyclerView.adapter!!.itemCount)
    }
}
