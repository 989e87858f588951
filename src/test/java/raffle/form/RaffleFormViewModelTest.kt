package raffle.form

import androidx.lifecycle.SavedStateHandle
import androidx.work.impl.WorkManagerImpl
import app.form.item.ListSelectAction
import app.raffle.GetFormInputs
import app.raffle.formInputsDefinition
import de.braletix.app.data.form.model.GenericFormInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The raffle form's view model resolves from the started app and stores a chosen list option. */
@RunWith(RobolectricTestRunner::class)
class RaffleFormViewModelTest {

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun chosenListOptionIsStoredForTheRaffle() {
        // The app loads the raffle form's module once per JVM: an earlier test's Koin may have taken it.
        loadKoinModules(lz.raffleFormModule)
        val koin = GlobalContext.get()
        val viewModel = koin.get<RaffleFormViewModel> { parametersOf("raffle-1", 0, SavedStateHandle()) }

        viewModel.onListOptionSelected(
            ListSelectAction("element-1", "option-1", null, isSelected = true, isQuiz = false,
                isMultiSelectViewMode = true, listener = viewModel)
        )

        val inputs = koin.get<GetFormInputs>(formInputsDefinition).getFormInputs("raffle-1")
        assertEquals(
            listOf(GenericFormInput.ListSelectMultipleInput(elementId = "element-1", isQuiz = false, optionIds = listOf("option-1"))),
            inputs
        )
    }
}
