/*
 * Drives one onboarding selection screen: it loads the current selection step on the IO
 * dispatcher, pushes its title, description, layout, option list and button states into LiveData,
 * and turns clicks into stored selections and one-shot navigation events. The selection-step use
 * cases are the stored position and chosen options, and this class only reads and advances them. A
 * step is fetched once on creation and again from the error view's button. Until a fetch succeeds,
 * currentStep is null and option taps are ignored. Most clicks go through clickFilter.
 */
package app.evvolia.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import de.braletix.app.data.graphql.type.LayoutMode
import de.braletix.app.data.graphql.type.SelectionMode2
import de.braletix.app.data.onboarding.model.OnboardingStep
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.livedata.SingleLiveEvent
import app.extensions.mapLiveData
import app.graphql.OnboardingStepsQuery
import app.home.HomeConditionOptionItemModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listmapping.ItemMapper
import logging.Logger
import messages.ErrorMessages
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import app.registry.SetPreviousEvvoLiaSelectionStepUseCase
import app.registry.SetNextEvvoLiaSelectionStepUseCase
import app.registry.RemoveEvvoLiaOptionUseCase
import app.registry.AddEvvoLiaOptionUseCase
import app.registry.HasNextEvvoLiaSelectionStepUseCase
import app.registry.HasPreviousEvvoLiaSelectionStepUseCase
import app.registry.GetEvvoLiaSelectionStepUseCase
import app.throttle.ThrottledInvoker

internal class SelectEvvoLiaViewModel(
    private val addEvvoLiaOption: AddEvvoLiaOptionUseCase,
    private val clickFilter: ThrottledInvoker,
    private val getEvvoLiaSelectionStep: GetEvvoLiaSelectionStepUseCase,
    private val hasNextEvvoLiaSelectionStep: HasNextEvvoLiaSelectionStepUseCase,
    private val hasPreviousEvvoLiaSelectionStep: HasPreviousEvvoLiaSelectionStepUseCase,
    private val intention: OnboardingIntention,
    private val mapOptions: ItemMapper,
    private val removeEvvoLiaOption: RemoveEvvoLiaOptionUseCase,
    private val setNextEvvoLiaSelectionStep: SetNextEvvoLiaSelectionStepUseCase,
    private val setPreviousEvvoLiaSelectionStep: SetPreviousEvvoLiaSelectionStepUseCase,
    private val allowSkip: Boolean
) : ViewModel(),
    ProgressButtonItemModel,
    HomeConditionOptionItemModel.HomeConditionOptionItemListener {

    /**
     * Computed in the initializer from the constructor arguments, then recomputed after every
     * successful fetch.
     */
    private val skipEnabledState = MutableLiveData(shouldSkip())
    val skipEnabled: LiveData<Boolean> = skipEnabledState
    private var currentStep: OnboardingStepsQuery.Step? = null
    /**
     * Counts back presses for the two-press skip in onBackClick, and resetStepCounter clears it.
     */
    private var stepCounter = 0

    private val navigationEventsSource = SingleLiveEvent<EvvoLiaDestination>()
    val navigationEvents: LiveData<EvvoLiaDestination> = navigationEventsSource

    private val title = MutableLiveData<String>()
    val titleData: LiveData<String> = title
    val hasTitle: LiveData<Boolean> = titleData.mapLiveData { it != null }

    private val subtitle = MutableLiveData<String>()
    val subtitleData: LiveData<String> = subtitle

    private val headline = MutableLiveData<LayoutMode>()
    val headlineData: LiveData<LayoutMode> = headline

    private val options = MutableLiveData<List<HomeConditionOptionItemModel>>()
    val optionsData: LiveData<List<HomeConditionOptionItemModel>> = options

    private val nextEnabledState = MutableLiveData(false)
    val nextEnabled: LiveData<Boolean> = nextEnabledState

    private val multipleChoiceState = MutableLiveData(false)
    val multipleChoice: LiveData<Boolean> = multipleChoiceState

    /**
     * Starts as the progress item so the screen shows loading before the first fetch ends.
     */
    private val viewStateSource = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    val viewState: LiveData<ViewItem> = viewStateSource

    private val scrollEventsSource = SingleLiveEvent<Int>()
    val scrollEvents: LiveData<Int> = scrollEventsSource

    init {
        fetchSelectionStep()
    }

    /**
     * The error state built in fetchSelectionStep receives this ViewModel as its button model, so
     * pressing that button here runs the fetch again.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            fetchSelectionStep()
        }
    }

    /**
     * The checks run in order: stepping back to a previous step wins, then the EvvoLia intention
     * goes to Next, and only otherwise does the two-press rule apply.
     */
    fun onBackClick() {
        clickFilter.invokeThrottled {
            if (hasPreviousEvvoLiaSelectionStep.hasPreviousStep()) {
                setPreviousEvvoLiaSelectionStep.previousStep()
                navigationEventsSource.setValue(EvvoLiaDestination.Finish)
            } else if (intention is OnboardingIntention.EvvoLiaIntention) {
                navigationEventsSource.setValue(EvvoLiaDestination.Next)
            } else if (stepCounter == 0) {
                // First back press only shows a message, the second one skips
                stepCounter += 1
                // The back-press message is sent through scrollEvents as an Int, so the view
                // receives it once.
                scrollEventsSource.setValue(ErrorMessages.backPressMessage)
            } else if (stepCounter == 1) {
                stepCounter = 0
                navigationEventsSource.setValue(EvvoLiaDestination.Skip)
            } else {
                stepCounter = 0
            }
        }
    }

    fun resetStepCounter() {
        stepCounter = 0
    }

    fun onImprintClick() {
        clickFilter.invokeThrottled {
            navigationEventsSource.setValue(EvvoLiaDestination.Link("example-deeplink://legal/imprint"))
        }
    }

    fun onNextClick() {
        clickFilter.invokeThrottled {
            emitNavigationTarget()
        }
    }

    override fun onItemSelected(option: HomeConditionOptionItemModel) {
        val step = currentStep ?: return

        // Multiple-choice taps are not throttled, so quick taps on several options all register.
        // Any other selection type is throttled because toggleOption then navigates on.
        when (step.selectionType) {
            SelectionMode2.MULTIPLE -> toggleOption(option, step)
            else -> clickFilter.invokeThrottled { toggleOption(option, step) }
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            navigationEventsSource.setValue(EvvoLiaDestination.Link(url))
        }
    }

    /**
     * Next starts enabled only when the step does not require a selection.
     */
    private fun applyStep(step: OnboardingStepsQuery.Step) {
        headline.setValue(step.layoutType)
        subtitle.setValue(step.description)
        title.setValue(step.title)
        nextEnabledState.setValue(!step.isSelectionRequired)
        multipleChoiceState.setValue(step.selectionType == SelectionMode2.MULTIPLE)
        // Passing this as the listener routes item taps back to onItemSelected and onUrlClick.
        options.setValue(mapOptions.mapItems(step.options, this))
    }

    private fun fetchSelectionStep() {
        viewModelScope.launch {
            viewStateSource.setValue(ViewItem.ProgressItem())
            // The use case runs off the main thread, and the LiveData writes below run back in
            // viewModelScope.
            val result = withContext(AppDispatchers.io()) {
                getEvvoLiaSelectionStep.getStep(allowSkip)
            }

            result
                .onSuccess { step ->
                    currentStep = step
                    // Whether a previous step exists can change from step to step, so skip
                    // visibility is refreshed here.
                    skipEnabledState.setValue(shouldSkip())
                    applyStep(step)
                    viewStateSource.setValue(ViewItem.EmptyItem)
                }.onFailure { throwable ->
                    Logger.error(throwable.toString())
                    // Only the error is logged, and currentStep and the shown options keep their
                    // earlier values.
                    viewStateSource.setValue(ViewStateFactory.createError(this@SelectEvvoLiaViewModel))
                }
        }
    }

    private fun shouldSkip(): Boolean {
        return hasPreviousEvvoLiaSelectionStep.hasPreviousStep() || intention is OnboardingIntention.EvvoLiaIntention
    }

    /**
     * If a next step exists, the stored position is advanced and Close is emitted. Otherwise the
     * destination depends on whether the intention includes the USER_INTEREST step.
     */
    private fun emitNavigationTarget() {
        val destination = when {
            hasNextEvvoLiaSelectionStep.hasNextStep() -> {
                setNextEvvoLiaSelectionStep.nextStep()
                EvvoLiaDestination.Close
            }

            OnboardingStep.USER_INTEREST in intention.steps -> {
                EvvoLiaDestination.UserInterest(intention)
            }

            else -> {
                EvvoLiaDestination.Send(intention)
            }
        }
        navigationEventsSource.setValue(destination)
    }

    private fun updateOptionSelection(id: String, selected: Boolean) {
        if (selected) {
            addEvvoLiaOption.addOption(id)
        } else {
            removeEvvoLiaOption.removeOption(id)
        }
    }

    /**
     * Returns silently if no options have been mapped yet.
     */
    private fun toggleOption(option: HomeConditionOptionItemModel, step: OnboardingStepsQuery.Step) {
        val current = options.value ?: return

        val updated = current.map { item ->
            when {
                // In SINGLE mode, tapping the already selected option keeps it selected and makes
                // no use-case call. Tapping an unselected option selects it and adds it to the
                // stored options.
                item == option && step.selectionType == SelectionMode2.SINGLE -> {
                    val selected = option.isSelected.takeIf { it } ?: (!option.isSelected).also {
                        updateOptionSelection(option.id, it)
                    }
                    item.copy(isSelected = selected)
                }

                // Any other mode simply flips the tapped option, for example selected to
                // unselected, with a removeOption call.
                item == option -> {
                    val selected = !option.isSelected
                    updateOptionSelection(option.id, selected)
                    item.copy(isSelected = selected)
                }

                // In SINGLE mode every other option is deselected and removeOption is called for
                // each one, even ones that were not selected.
                step.selectionType == SelectionMode2.SINGLE -> {
                    updateOptionSelection(item.id, false)
                    item.copy(isSelected = false)
                }

                else -> item
            }
        }

        options.setValue(updated)

        // This reads the flag set in applyStep, not step.selectionType, so a null value counts as
        // single choice.
        val isMultipleChoice = multipleChoice.value ?: false

        if (isMultipleChoice) {
            val isAnyOptionSelected = updated.any { it.isSelected }
            // Next stays disabled only when nothing is selected and the step requires a selection.
            // For example, with a required step and zero selected it is false, and with one
            // selected it is true.
            nextEnabledState.setValue(!(!isAnyOptionSelected && step.isSelectionRequired))
        } else {
            // In single choice a tap also confirms the step and navigates straight away.
            emitNavigationTarget()
        }
    }
}
