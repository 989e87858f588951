package app.onboarding.navigation2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.Survey.Step as SurveyStep
import app.coroutines.AppDispatchers
import app.ui.extensions.getScreenHeight
import app.extensions.isNotEmpty
import app.extensions.mapLiveData
import app.livedata.SingleLiveEvent
import logging.Logger
import app.messages.ErrorMessages
import app.onboarding.items.ImageItemViewModel
import app.sync.SetNextUserInterestSurveyStepUseCase
import app.sync.SetPreviousUserInterestSurveyStepUseCase
import app.sync.AddUserInterestOptionUseCase
import app.sync.HasNextUserInterestSurveyStepUseCase
import app.sync.RemoveUserInterestOptionUseCase
import app.sync.HasPreviousUserInterestSurveyStepUseCase
import app.sync.GetUserInterestSurveyStepUseCase
import app.throttle.ThrottledInvoker
import app.video.tiles.TileListMapper
import de.braletix.app.data.graphql.type.SelectionMode2 as SelectionMode
import de.braletix.app.data.onboarding.model.OnboardingStep
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory

class SelectUserInterestViewModel(
    private val addUserInterestOption: AddUserInterestOptionUseCase,
    private val clickFilter: ThrottledInvoker,
    private val getUserInterestSurveyStep: GetUserInterestSurveyStepUseCase,
    private val hasNextUserInterestSurveyStep: HasNextUserInterestSurveyStepUseCase,
    private val hasPreviousUserInterestSurveyStep: HasPreviousUserInterestSurveyStepUseCase,
    private val intention: OnboardingIntention,
    private val mapOptions: TileListMapper,
    private val removeUserInterestOption: RemoveUserInterestOptionUseCase,
    private val setNextUserInterestSurveyStep: SetNextUserInterestSurveyStepUseCase,
    private val setPreviousUserInterestSurveyStep: SetPreviousUserInterestSurveyStepUseCase,
    private val forceSurvey: Boolean,
) : ViewModel(), ProgressButtonItemModel, ImageItemViewModel.OptionClickListener {

    private val showConditionsState = MutableLiveData(shouldSkipConditions())
    val showConditions: LiveData<Boolean> get() = showConditionsState

    private val subtitleState = MutableLiveData<String>()
    val subtitle: LiveData<String> get() = subtitleState
    val hasSubtitle: LiveData<Boolean> = subtitle.mapLiveData(String::isNotEmpty)

    private val navigationEventsChannel = SingleLiveEvent<OnboardingEvent>()
    val navigationEvents: LiveData<OnboardingEvent> get() = navigationEventsChannel

    private val headlineState = MutableLiveData<String>()
    val headline: LiveData<String> get() = headlineState

    private val optionsState = MutableLiveData<List<ImageItemViewModel>>()
    val options: LiveData<List<ImageItemViewModel>> get() = optionsState

    private val nextEnabledState = MutableLiveData(false)
    val nextEnabled: LiveData<Boolean> get() = nextEnabledState

    private val multipleState = MutableLiveData(false)
    val isMultiple: LiveData<Boolean> get() = multipleState

    val layoutResId: Int get() = getScreenHeight()

    private val viewStateMutable = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    val viewState: LiveData<ViewItem> get() = viewStateMutable

    private val errorCodeEvents = SingleLiveEvent<Int>()
    val errorCodes: LiveData<Int> get() = errorCodeEvents

    private var currentStep: SurveyStep? = null
    /**
     * This counts presses of the next button while no previous step is synced, and holds 0 or 1.
     */
    private var stepIndex: Int = 0

    /**
     * This block must stay below the property declarations. The load starts here and writes to the
     * state holders, so they must already be initialized.
     */
    init {
        loadUserInterest()
    }

    private fun bindStep(step: SurveyStep) {
        headlineState.value = step.description
        // the survey step has an optional `title`, which we will show
        // as a subtitle. we only show a subtitle if the title can be found
        // from the survey, so default to an empty string
        subtitleState.value = step.title ?: ""
        // This is the initial state only. In multiple mode, onOptionClick recalculates it from the
        // selection.
        nextEnabledState.value = !step.isSelectionRequired
        multipleState.value = step.selectionType == SelectionMode.MULTIPLE
        optionsState.value = mapOptions.mapItems(step.options, this)
    }

    private fun shouldSkipConditions(): Boolean {
        return hasPreviousUserInterestSurveyStep() ||
                intention.steps.contains(OnboardingStep.HOME_CONDITIONS)
    }

    private fun loadUserInterest() {
        viewModelScope.launch {
            // Progress is shown on every load, including retries.
            viewStateMutable.value = ViewItem.ProgressItem()

            // The sync call runs on the background dispatcher. The result comes back to the
            // launching coroutine, so the LiveData writes below use setValue on that thread.
            withContext(AppDispatchers.background()) {
                getUserInterestSurveyStep(forceSurvey)
            }.onSuccess { step: SurveyStep ->
                currentStep = step
                // This is recomputed after the load because the initial value at construction may
                // have been taken before the sync finished.
                showConditionsState.value = shouldSkipConditions()
                bindStep(step)
                viewStateMutable.value = ViewItem.EmptyItem
            }.onFailure {
                Logger.log(it.toString())
                // The error item gets this view model as its listener, so its button lands in
                // onClick and retries the load.
                viewStateMutable.value = ViewStateFactory.createErrorItem(this@SelectUserInterestViewModel)
            }
        }
    }

    /** Applies the option selection consumer from the [Boolean] flag. */
    private fun String.applyOptionSelection(
        isSelected: Boolean,
    ) {
        when (isSelected) {
            true -> addUserInterestOption.add(this)
            false -> removeUserInterestOption(this)
        }
    }

    /** Navigates to the next event based on if the flow has a next step. */
    private fun navigateNext() {
        // When a next step exists, it is set before Finish is emitted. Otherwise the intention
        // itself is sent as the event.
        if (hasNextUserInterestSurveyStep()) {
            setNextUserInterestSurveyStep()
            navigationEventsChannel.value = OnboardingEvent.Finish
        } else {
            intention
                .let(OnboardingEvent::Send)
                .let(navigationEventsChannel::setValue)
        }
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        // clickFilter throttles repeated taps, so a burst of retry taps starts only the reloads it
        // lets through.
        clickFilter {
            loadUserInterest()
        }
    }

    /** Click event for the next button */
    fun onNextClick() {
        clickFilter {
            // The result depends on one of three states:
            // 1. There is no previous step, but the intention
            //    contains the home conditions step.
            // 2. There is a previous step.
            // 3. Neither of the above.

            if (!hasPreviousUserInterestSurveyStep() &&
                intention.steps.contains(OnboardingStep.HOME_CONDITIONS)
            ) {
                OnboardingEvent.Retry
            } else if (hasPreviousUserInterestSurveyStep()) {
                // if there is a previous step, move back to it
                setPreviousUserInterestSurveyStep()
                OnboardingEvent.Close
            } else {
                // Skipping needs two presses. The first press sets stepIndex to 1 and only emits
                // confirmSkip. The second press resets it to 0 and emits Skip. resetStepIndex
                // re-arms the first press.
                if (stepIndex == 0) {
                    // first press only shows a message
                    stepIndex++
                    errorCodeEvents.value = ErrorMessages.confirmSkip
                    // Returning from the lambda here skips the setValue below, so nothing is
                    // emitted on this press.
                    return@clickFilter
                } else if (stepIndex == 1) {
                    stepIndex = 0
                    // Skip user interest, go to next step
                    OnboardingEvent.Skip
                } else {
                    // we should never get here
                    stepIndex = 0
                    // Any other stepIndex value resets the counter and emits nothing.
                    return@clickFilter
                }
            }?.let(navigationEventsChannel::setValue)
        }
    }

    /** Click event for the imprint button */
    fun onImprintClick() {
        clickFilter {
            OnboardingEvent.Link("example-deeplink://legal/imprint")
                .let(navigationEventsChannel::setValue)
        }
    }

    /** Click event for the back button */
    fun onBackClick() {
        clickFilter {
            navigateNext()
        }
    }

    fun resetStepIndex() {
        stepIndex = 0
    }

    override fun onOptionClick(option: ImageItemViewModel) {
        // Clicks that arrive before a step has loaded are ignored.
        val items = options.value ?: return
        val step = currentStep ?: return
        val updated: List<ImageItemViewModel> = items
            .map { model: ImageItemViewModel ->
                // if we found the item clicked, apply the
                // toggled selection and update its selected state
                when (model) {
                    // The clicked option is matched by equality against the current list. Its
                    // stored selection is toggled before the copy is built.
                    option -> {
                        // move selected state to negation
                        val selected = option.selected.not()

                        // apply opposite selected bool to clicked option
                        option.id
                            .applyOptionSelection(selected)

                        // build updated step
                        model.copy(isSelected = selected)
                    }

                    // for single selection, unselect all other items,
                    // otherwise, don't change anything
                    else -> when (step.selectionType) {
                        // In single mode, every other option is removed from the selection and
                        // deselected on each click, including options that were already
                        // unselected.
                        SelectionMode.SINGLE -> {
                            model.id
                                .applyOptionSelection(isSelected = false)
                            // and build updated copy
                            model.copy(isSelected = false)
                        }

                        else -> model
                    }
                }
            }
        optionsState.value = updated
        // isMultiple comes from bindStep. In multiple mode the user stays on the step, and next is
        // re-evaluated from the updated list.
        if (isMultiple.value == true) {
            // when multiple, next is enabled if there is at least one selected
            // option, or the step allows for no selections
            val atLeastOneSelectedOrNoneRequired = updated
                .any(ImageItemViewModel::selected) || step.isSelectionRequired.not()
            nextEnabledState.value = atLeastOneSelectedOrNoneRequired
        } else {
            // a single selection continues the flow right away
            navigateNext()
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter {
            navigationEventsChannel.value = OnboardingEvent.Link(url)
        }
    }
}
