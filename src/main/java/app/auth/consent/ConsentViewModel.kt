/*
 * Runs a consent screen in the onboarding flow. init loads settings on the IO dispatcher, and
 * applySettings fills either a base-data form (when address or user information is missing) or a
 * list of opt-ins filtered to the allowed scopes. Continue, after form validation, calls
 * submitConsent. It runs SubmitConsentFlow on IO: send the consent or the base data, refresh the
 * login, then hand the onboarding steps to OnboardingStepsHandler or the failure to
 * FailureHandler. The mutable failure field is shared by all these paths and decides which error
 * state is shown, what the progress buttons do and which branch the next submit takes. A streamed
 * claim id feeds the consent update, and a new id after ClaimIdInvalid triggers a resubmit.
 */
package app.auth.consent

import analytics.event.ConsentSendEvent
import app.consent2.ConsentOption
import app.core.result.Failure
import app.core.result.Result as Result2
import app.extensions.onFailure
import de.braletix.app.auth.customer.model.ConsentFailure
import de.braletix.app.auth.domain.work.FetchFullStoreWorker
import de.braletix.app.auth.domain.work.FetchOpeningInfoWorker
import de.braletix.app.auth.domain.work.FetchStoreSectionsWorker
import de.braletix.app.auth.domain.work.FetchStoresWorker
import de.braletix.app.data.auth.AuthFailure
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.data.onboarding.model.OnboardingStep
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import analytics.event.FirebaseAnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRefresh
import app.auth.AuthScopesProvider
import app.auth.ClaimIdFlowUseCase
import app.auth.LogoutUseCase
import app.auth.MissingBaseDataProvider
import app.auth.UpdateUserBaseDataUseCase
import app.auth.UpdateConsentUseCase
import app.throttle.ThrottledInvoker
import consenterrors.ConsentErrorStates
import app.consent.ConsentMapper
import consent.toViewItems as toConsentOptions
import app.di8.ViewIds
import de.braletix.app.auth.model.ConsentOptionItemModel
import de.braletix.app.data.auth.model.MissingBaseData
import de.braletix.app.data.auth.model.UserRegistrationData
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import app.coroutines.AppDispatchers
import extensions.mapFailure
import app.extensions.mapLiveData as mapValue
import app.content.ConsentAndOptInsFields
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata.SingleLiveEvent
import messages.ErrorMessages
import app.onboarding.GetRequiredOnboardingUseCase
import progress.ProgressButtonItemModel
import progress.ViewStateFactory as ProgressErrors
import progress.ViewItem
import app.graphql.GetSettingsQuery
import app.postalcode.RegistrationFormViewModel
import de.braletix.app.style.ui.scrollview.ViewScroll
import app.coupon.ResetClaimIdUseCase
import app.settings.SettingsLoader
import app.tracking3.UpdateTrackingUseCase
import app.user.di.RefreshUserDataUseCase
import app.caldalin.CaldalinInitializer
import work2.WorkScheduler

public class ConsentViewModel(
    private val analytics: FirebaseAnalyticsTracker,
    private val clickFilter: ThrottledInvoker,
    private val getConsentIds: AuthScopesProvider,
    internal val getOnboarding: GetRequiredOnboardingUseCase,
    internal val getSettings: SettingsLoader,
    private val getMissingBaseData: MissingBaseDataProvider,
    internal val logout: LogoutUseCase,
    private val mapConsentOptions: ConsentMapper,
    val personalDataFormHandler: RegistrationFormViewModel,
    private val refreshApiToken: AuthRefresh,
    internal val refreshUserData: RefreshUserDataUseCase,
    internal val resetClaimId: ResetClaimIdUseCase,
    private val streamClaimId: ClaimIdFlowUseCase,
    private val updateConsent: UpdateConsentUseCase,
    private val updateTracking: UpdateTrackingUseCase,
    private val updateUserBaseData: UpdateUserBaseDataUseCase,
    internal val caldalinInitializer: CaldalinInitializer,
    internal val workScheduler: WorkScheduler
) : ViewModel(),
    ConsentOptionItemModel.ConsentOptionChangedListener,
    ProgressButtonItemModel,
    ConsentOptionItemModel.ExpandClickListener {

    /**
     * Back-press counter for setClickCount: 0 means the next press shows a hint, 1 means the next
     * press navigates back.
     */
    private var clickCount = 0
    /**
     * Last recorded failure. It is written by showConsent, FailureHandler and refreshLogin (which
     * clears it), and read by handleFailure, handleProgressPrimaryAction,
     * handleProgressSecondaryClick, updateClaimId and SubmitConsentFlow.
     */
    internal var failure: Failure? = null
    /**
     * Latest claim id from the stream, passed to updateConsent.update. It is null until the first
     * emission, after a stream error or after the secondary action resets it.
     */
    private var claimId: String? = null
    /**
     * Settings cached by applySettings. onExpandClicked returns early and showBaseDataForm leaves
     * the texts unchanged while this is null.
     */
    private var consentResponse: GetSettingsQuery.Settings? = null

    private val viewEvents = SingleLiveEvent<OnboardingDestination>()
    val navigation: LiveData<OnboardingDestination> = viewEvents
    private val inputFocusEvent = SingleLiveEvent<Boolean>()
    val inputFocusEvents: LiveData<Boolean> = inputFocusEvent
    private val titleLive = MutableLiveData<String?>(null)
    val title: LiveData<String?> = titleLive
    /**
     * The mapped flags are true only for non-null, non-empty text; for example null or "" gives
     * false and "Terms" gives true.
     */
    val titleLiveData = title.mapValue { it?.isNotEmpty() == true }
    private val helpLive = MutableLiveData<String?>(null)
    val help: LiveData<String?> = helpLive
    val helpLiveData = help.mapValue { it?.isNotEmpty() == true }
    private val notesLive = MutableLiveData<String?>(null)
    val notes: LiveData<String?> = notesLive
    val legalLiveData = notes.mapValue { it?.isNotEmpty() == true }
    private val consentLive = MutableLiveData<List<ConsentOptionItemModel>>()
    val consentOptions: LiveData<List<ConsentOptionItemModel>> = consentLive
    /**
     * True only when the option list is non-null and has at least one item.
     */
    val consentLiveData = consentOptions.mapValue { !it.isNullOrEmpty() }
    private val checkedStateLive = MutableLiveData(false)
    /**
     * Same instance as checkedStateLive, exposed as MutableLiveData, so the view side can also
     * write it; applySettings sets it.
     */
    val optionsEnabledLive: MutableLiveData<Boolean> = checkedStateLive
    private val copyrightLive = MutableLiveData<String?>(null)
    val copyright: LiveData<String?> = copyrightLive
    val copyrightLiveData = copyright.mapValue { it.isNullOrEmpty().not() }
    /**
     * Starts true and is recomputed by allRequiredChecked whenever the options are built or one of
     * them is toggled.
     */
    private val allRequiredLive = MutableLiveData(true)
    val allRequiredState: MutableLiveData<Boolean> = allRequiredLive
    private val contentLive = MutableLiveData<String>()
    val content: LiveData<String> = contentLive
    private val scrollLive = SingleLiveEvent<ViewScroll>()
    val scrollEvents: LiveData<ViewScroll> = scrollLive
    /**
     * Starts as a progress item, so the screen shows loading until showConsent finishes.
     */
    internal val progressState = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    val viewState: LiveData<ViewItem> = progressState
    private val viewChanges = SingleLiveEvent<Int>()
    val viewChangeEvents: LiveData<Int> = viewChanges
    /**
     * The missing-data flags are read once during construction; showBaseDataForm reads them again
     * after a MissingBaseData failure.
     */
    private val userAddressLive =
        MutableLiveData(getMissingBaseData.getMissingBaseData().contains(MissingBaseData.ADDRESS))
    val getAddressMissingLive: LiveData<Boolean> = userAddressLive
    private val userInfoLive =
        MutableLiveData(getMissingBaseData.getMissingBaseData().contains(MissingBaseData.USER_INFORMATION))
    val getUserInfoMissingLive: LiveData<Boolean> = userInfoLive
    /**
     * True when no base data is missing; showBaseDataForm later forces it to false. This
     * initializer runs after the constructor parameters are set, so getMissingBaseData is
     * available.
     */
    private val userFlagsLive = MutableLiveData(!requiredData())
    val getUserFlagsLive: LiveData<Boolean> = userFlagsLive

    /**
     * showConsent and subscribeClaimId both launch in viewModelScope, so init returns before
     * settings or claim ids arrive; the country prompt and error are set on the form handler
     * straight away.
     */
    init {
        showConsent()
        subscribeClaimId()
        personalDataFormHandler.updateCountryPrompt()
        personalDataFormHandler.updateCountryError()
    }

    /**
     * Throttled so that rapid repeated taps on a link do not emit several navigation events.
     */
    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            viewEvents.value = OnboardingDestination.Link(url)
        }
    }

    /**
     * Rebuilds the whole list from the cached settings, passing the current list and the tapped
     * item's expanded state and type, so the mapper can decide which item to expand or collapse.
     */
    override fun onExpandClicked(item: ConsentOptionItemModel) {
        val consentResponse = this.consentResponse ?: return
        val options = filterBaseData(
            consentResponse.legalContent.missingConsent.fragments.consentAndOptInsFields.additionalOptInsData.additionalOptIns
        )
        consentLive.value = mapConsentOptions.buildConsentOptions(
            consentOptions.value,
            item.isExpanded,
            options,
            item.type,
            this,
            this,
            this
        )
    }

    /**
     * Sets the progress state, then loads settings off the main thread. On success the settings
     * are applied and the progress is hidden. On error the failure becomes ShowConsent, so the
     * primary error button calls this method again.
     */
    private fun showConsent() {
        progressState.value = ViewItem.ProgressItem()
        viewModelScope.launch {
            val result = withContext(AppDispatchers.io()) {
                getSettings.load()
            }
            result.onSuccess { settings ->
                applySettings(settings)
                progressState.value = ViewItem.EmptyItem
            }.onError {
                failure = ConsentFailure.ShowConsent
                handleFailure()
            }
        }
    }

    /**
     * The flow runs upstream on IO because flowOn affects only the operators before it;
     * updateClaimId runs in the collector's viewModelScope context. On an exception, catch clears
     * claimId and logs it, and the flow then completes, so no further ids arrive.
     */
    private fun subscribeClaimId() {
        streamClaimId.observeClaimId()
            .flowOn(AppDispatchers.io())
            .onEach { updateClaimId(it) }
            .catch {
                claimId = null
                Logger.log(it.toString())
            }
            .launchIn(viewModelScope)
    }

    /**
     * Clears failure before refreshing, so a successful refresh leaves no stale state for the next
     * submit. Any non-auth failure is reported as NoAccessToken, so a retry takes the refresh-only
     * path in SubmitConsentFlow.
     */
    private suspend fun refreshLogin(): Result2<Unit> {
        failure = null
        return refreshApiToken.refresh().mapFailure {
            if (it is AuthFailure) it else AuthFailure.NoAccessToken
        }
    }

    /**
     * When the last failure is NoAccessToken, the consent is not sent again and only the login is
     * refreshed; otherwise the current options are sent with claimId.
     */
    private suspend fun updateConsentAndLogin(): Result2<Unit> {
        val result = if (failure is AuthFailure.NoAccessToken) {
            Result2.Success(Unit)
        } else {
            // A list that was never loaded is sent as an empty list.
            val options = consentOptions.value?.toConsentOptions() ?: emptyList()
            // On success the tracking choice is applied from the sent options. Auth failures pass
            // through unchanged; every other failure becomes UpdateConsent, which handleFailure
            // shows as an update error.
            updateConsent.update(options, claimId)
                .alsoOnSuccess { TrackingSettingsUpdater(options, this@ConsentViewModel)(it) }
                .mapFailure { if (it is AuthFailure) it else ConsentFailure.UpdateConsent }
        }
        // The login is refreshed only if the send (or the skip) succeeded; a send failure is
        // returned without refreshing.
        return result.flatMap { refreshLogin() }
    }

    /**
     * Same pattern as updateConsentAndLogin, but it registers the form's user data and maps
     * non-auth failures to UpdateBaseData.
     */
    private suspend fun updateUserAndLogin(): Result2<Unit> {
        val result = if (failure is AuthFailure.NoAccessToken) {
            Result2.Success(Unit)
        } else {
            updateUserBaseData.register(personalDataFormHandler.userData)
                .mapFailure { if (it is AuthFailure) it else ConsentFailure.UpdateBaseData }
        }
        return result.flatMap { refreshLogin() }
    }

    internal fun scrollToGenderSelection() {
        scrollLive.value = ViewScroll.Top(ViewIds.genderGroup)
    }

    /**
     * Scrolls the given field to the top; scrollToError, by contrast, emits the field id on
     * viewChangeEvents.
     */
    private fun emitError(resId: Int) {
        scrollLive.value = ViewScroll.Top(resId)
    }

    /**
     * Turns the recorded failure into an error view item, with this as the button listener, so its
     * buttons come back through onClick. Null and any unmatched failure, including ShowConsent,
     * fall to the generic error state.
     */
    internal fun handleFailure() {
        progressState.value = when (failure) {
            AuthFailure.ClaimIdInvalid -> ConsentErrorStates.claimIdInvalid(this)
            AuthFailure.NoAccessToken -> ConsentErrorStates.noAccessToken(this)
            ConsentFailure.UpdateConsent,
            ConsentFailure.UpdateBaseData -> ConsentErrorStates.updateFailed(this)
            else -> ProgressErrors.errorState(listener = this)
        }
    }

    /**
     * Switches to the base-data form after a MissingBaseData failure. It hides the progress,
     * re-reads which sections are missing, clears userFlags and shows the base-data title and
     * header text if settings are cached.
     */
    internal fun showBaseDataForm() {
        progressState.value = ViewItem.EmptyItem
        userAddressLive.value = getMissingBaseData.getMissingBaseData().contains(MissingBaseData.ADDRESS)
        userInfoLive.value = getMissingBaseData.getMissingBaseData().contains(MissingBaseData.USER_INFORMATION)
        userFlagsLive.value = false
        val consentResponse = this.consentResponse
        if (consentResponse != null) {
            val consentOptionsSection = consentResponse.legalContent.missingBaseData
            titleLive.value = consentOptionsSection.title
            helpLive.value = consentOptionsSection.headerText
        }
    }

    /**
     * Non-empty missing data means the base-data form is shown and must be validated before
     * submitting.
     */
    private fun requiredData(): Boolean {
        return getMissingBaseData.getMissingBaseData().isNotEmpty()
    }

    /**
     * Validates only the sections whose flag is true, and an unset flag counts as not needed. For
     * example, with only the address missing, the gender check is skipped.
     */
    private fun canContinue(): Boolean {
        val needsAddress = getAddressMissingLive.value ?: false
        val needsUserInfo = getUserInfoMissingLive.value ?: false
        val addressValid = if (needsAddress) isAddressValid() else true
        val userInfoValid = if (needsUserInfo) isUserInfoValid() else true
        return addressValid && userInfoValid
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which triggers exactly one
     * scroll. Only the gender check can fail here; the other two values are constant.
     */
    private fun isUserInfoValid(): Boolean {
        val genderSelected = personalDataFormHandler.validateGender()
        val birthDateValid = true // this form has no birth date field
        val newsletterAnswered = true // nor a newsletter field
        return when {
            !genderSelected -> {
                scrollToGenderSelection()
                false
            }
            !birthDateValid -> {
                emitError(ViewIds.birthDate)
                false
            }
            !newsletterAnswered -> {
                emitError(ViewIds.newsletter)
                false
            }
            else -> true
        }
    }

    /**
     * All four validators run before the when, so each field is checked even if an earlier one
     * fails. Only the first failure in the order first name, last name, street, city is scrolled
     * to; for example, with an invalid last name and city the scroll goes to lastName.
     */
    private fun isAddressValid(): Boolean {
        val firstNameValid = personalDataFormHandler.validateFirstName()
        val lastNameValid = personalDataFormHandler.validateLastName()
        val addressValid = personalDataFormHandler.validateStreet()
        val cityValid = personalDataFormHandler.validateCity()
        return when {
            !firstNameValid -> {
                emitError(ViewIds.firstName)
                false
            }
            !lastNameValid -> {
                emitError(ViewIds.lastName)
                false
            }
            !addressValid -> {
                emitError(ViewIds.street)
                false
            }
            !cityValid -> {
                emitError(ViewIds.city)
                false
            }
            else -> true
        }
    }

    /**
     * Returns false at the first required, unchecked option; an empty list or a list with no
     * required options gives true.
     */
    private fun allRequiredChecked(options: List<ConsentOptionItemModel>): Boolean {
        for (option in options) {
            if (option.isRequired && !option.isChecked) {
                return false
            }
        }
        return true
    }

    /**
     * Clears the focus and touched state before canContinue, so validation starts from a clean
     * form.
     */
    private fun resetFormErrors() {
        inputFocusEvent.value = false
        personalDataFormHandler.resetTouched()
    }

    /**
     * Caches the settings and chooses the mode. With missing base data only the base-data title
     * and help are set. Otherwise the opt-ins are filtered by scope and mapped to items, and the
     * required-state, notes, checkbox and footer are derived from them. contentLive is set in both
     * modes.
     */
    internal fun applySettings(
        settings: GetSettingsQuery.Settings
    ) {
        consentResponse = settings
        val session = settings.legalContent.missingConsent.fragments.consentAndOptInsFields
        if (requiredData()) {
            // Handle base data
            val consentOptionsSection = settings.legalContent.missingBaseData
            titleLive.value = consentOptionsSection.title
            helpLive.value = consentOptionsSection.headerText
        } else {
            // Handle consent options
            titleLive.value = session.additionalOptInsData.title
            helpLive.value = session.additionalOptInsData.headerText

            val options = session.additionalOptInsData.additionalOptIns
                .let(::filterBaseData)
                .let {
                    mapConsentOptions.buildConsentOptions(
                        optIns = it,
                        consentOptionChangedListener = this,
                        onUrlSpanClickListener = this,
                        expandClickListener = this
                    )
                }

            consentLive.value = options
            allRequiredLive.value = allRequiredChecked(options)
            // The document notes are shown only when a contained document id is an allowed scope.
            // The checkbox state then needs both the notes flag and the options flag to be true; a
            // null flag value counts as false.
            if (isBaseData(session)) {
                notesLive.value = session.documentsConsent.text
                checkedStateLive.value = legalLiveData.value == true && consentLiveData.value == true
            } else {
                notesLive.value = null
                checkedStateLive.value = false
            }
            copyrightLive.value = session.additionalOptInsData.footerText
        }
        contentLive.value = session.documentsConsent.text
    }

    /**
     * Keeps only opt-ins whose type is among the scopes; for example, scopes {a} and opt-ins a and
     * b keep only a. getScopes is called once per opt-in.
     */
    private fun filterBaseData(
        consentOptions: List<ConsentAndOptInsFields.AdditionalOptIn>
    ): List<ConsentAndOptInsFields.AdditionalOptIn> {
        // Only render allowed consent options in the UI
        return consentOptions.filter {
            getConsentIds.getScopes().contains(it.type)
        }
    }

    /**
     * True if at least one document id in the consent is also an allowed scope; no overlap, or
     * empty scopes, gives false.
     */
    private fun isBaseData(session: ConsentAndOptInsFields): Boolean {
        val availableConsentOptions = session.documentsConsent.containedDocumentIds
        // Only render allowed consent options in the UI
        val consentOptionIds = getConsentIds.getScopes()

        return availableConsentOptions.intersect(consentOptionIds).isNotEmpty()
    }

    /**
     * Resubmits only for a non-null id that differs from the previous one, and only while the last
     * failure is ClaimIdInvalid. For example, "x" then "y" resubmits, and a repeated "y" does
     * nothing.
     */
    private fun updateClaimId(claimId: String?) {
        val previousClaimId = this.claimId
        this.claimId = claimId
        // After a ClaimIdInvalid failure, retry the submission once a new claim id arrives
        if (claimId != null && previousClaimId != claimId && failure is AuthFailure.ClaimIdInvalid) {
            submitConsent()
        }
    }

    /**
     * The primary error button skips onboarding after ClaimIdInvalid, resubmits after the three
     * retryable failures and reloads settings after ShowConsent. Null or any other failure does
     * nothing.
     */
    internal fun handleProgressPrimaryAction() {
        when (failure) {
            AuthFailure.ClaimIdInvalid -> {
                viewEvents.value = OnboardingDestination.Skip
            }
            AuthFailure.NoAccessToken,
            ConsentFailure.UpdateConsent,
            ConsentFailure.UpdateBaseData -> {
                submitConsent()
            }
            ConsentFailure.ShowConsent -> {
                // Retry loading the view data
                showConsent()
            }
        }
    }

    /**
     * After ClaimIdInvalid the secondary button clears the local claim id, resets the stored one
     * in a separate IO coroutine and resubmits at once, so the submit does not wait for the reset.
     * For every other failure it clears the form data and logs out.
     */
    internal fun handleProgressSecondaryClick() {
        if (failure == AuthFailure.ClaimIdInvalid) {
            claimId = null
            viewModelScope.launch {
                withContext(AppDispatchers.io()) {
                    resetClaimId.reset()
                }
            }
            submitConsent()
        } else {
            personalDataFormHandler.userData.reset()
            logoutUser()
        }
    }

    /**
     * The Next event is emitted only after logout returns from the IO dispatcher.
     */
    private fun logoutUser() {
        viewModelScope.launch {
            withContext(AppDispatchers.io()) {
                logout()
            }
            viewEvents.value = OnboardingDestination.Next
        }
    }

    /**
     * The first throttled press shows the back-press hint and sets the counter to 1; the second
     * resets it to 0 and navigates back. Any other counter value is reset to 0 without navigating.
     */
    fun setClickCount() {
        clickFilter.invokeThrottled {
            when (clickCount) {
                0 -> {
                    clickCount++

                    viewChanges.value = ErrorMessages.backPressHint
                }
                1 -> {
                    clickCount = 0
                    viewEvents.value = OnboardingDestination.Back
                }
                else -> clickCount = 0
            }

        }
    }

    /**
     * Maps the selected radio id to a gender; an unknown id gives null, and the callback scrolls
     * to the gender group through viewChangeEvents.
     */
    fun onGenderSelected(id: Int) {
        val gender = when (id) {
            ViewIds.male -> UserRegistrationData.Gender.MALE
            ViewIds.female -> UserRegistrationData.Gender.FEMALE
            else -> null
        }
        personalDataFormHandler.selectGender(gender) { scrollToError(ViewIds.genderGroup) }
    }

    private fun scrollToError(fieldId: Int) {
        viewChanges.value = fieldId
    }

    fun onImprintClick() {
        clickFilter.invokeThrottled {
            viewEvents.value = OnboardingDestination.Link(
                "app-deeplink://legal/imprint"
            )
        }
    }

    /**
     * Changes isChecked on the first item of the current list with the same type, in place,
     * without posting a new list, then recomputes the required-state. With no list loaded it
     * returns early.
     */
    override fun onConsentOptionChanged(item: ConsentOptionItemModel) {
        val options = consentOptions.value ?: return
        val option = options.firstOrNull { it.type == item.type }
        option?.isChecked = item.isChecked
        allRequiredLive.value = allRequiredChecked(options)
    }

    /**
     * With missing base data, errors are reset, the form is validated, and its values are copied
     * into the user data before submitting; an invalid form submits nothing. Without missing data
     * it submits directly.
     */
    fun onContinueClick() {
        clickFilter.invokeThrottled {
            if (requiredData()) {
                resetFormErrors()
                if (canContinue()) {
                    personalDataFormHandler.applyToUserData()
                    submitConsent()
                }
            } else submitConsent()
        }
    }

    /**
     * Only the tag "button_tag_primary" selects the primary action; any other tag goes to the
     * secondary action.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            if (button.tag == "button_tag_primary") {
                handleProgressPrimaryAction()
            } else {
                handleProgressSecondaryClick()
            }
        }
    }

    /**
     * The progress state is set on the launch context before the IO work starts. The flow's result
     * is then handled back on that context, with success going to the onboarding handler and
     * failure to the failure handler.
     */
    fun submitConsent() {
        viewModelScope.launch {
            progressState.value = ViewItem.ProgressItem()

            // The consent or the base data is sent, the login refreshed, then the onboarding steps
            // (or the main screen) follow.
            withContext(AppDispatchers.io()) { SubmitConsentFlow(this@ConsentViewModel)(this) }
                .onSuccess(OnboardingStepsHandler(this@ConsentViewModel)::acceptOnboardingSteps)
                .onError(FailureHandler(this@ConsentViewModel)::handleFailure)
        }
    }

    /**
     * MissingBaseData is not stored as failure; it opens the base-data form instead, so the next
     * submit follows the normal path. Every other failure is stored and rendered as an error
     * state.
     */
    private class FailureHandler(private val viewModel: ConsentViewModel) {
        fun handleFailure(failure: Failure) {
            Logger.log(failure.toString())
            when (failure) {
                AuthFailure.MissingBaseData -> viewModel.showBaseDataForm()
                else -> {
                    viewModel.failure = failure
                    viewModel.handleFailure()
                }
            }
        }
    }

    /**
     * Logs the send event, clears the form data and posts the destination: Finish for an empty
     * step set, otherwise the steps themselves.
     */
    private class OnboardingStepsHandler(private val viewModel: ConsentViewModel) {
        fun acceptOnboardingSteps(onboardingSteps: Set<OnboardingStep>) {
            viewModel.analytics.logEvent(ConsentSendEvent.INSTANCE)
            viewModel.personalDataFormHandler.userData.reset()
            viewModel.viewEvents.postValue(
                if (onboardingSteps.isEmpty()) {
                    OnboardingDestination.Finish
                } else {
                    OnboardingDestination.Onboarding(onboardingSteps)
                }
            )
        }
    }

    // Refreshes the store data once the consent has been submitted.
    private class SubmitConsentSync(private val viewModel: ConsentViewModel) {
        /**
         * Enqueues the four store-fetch workers in sequence, each with the same null arguments and
         * true flag.
         */
        suspend operator fun invoke(onboardingSteps: Set<OnboardingStep>) {
            viewModel.workScheduler.enqueue(FetchFullStoreWorker::class, null, null, true)
            viewModel.workScheduler.enqueue(FetchStoreSectionsWorker::class, null, null, true)
            viewModel.workScheduler.enqueue(FetchStoresWorker::class, null, null, true)
            viewModel.workScheduler.enqueue(FetchOpeningInfoWorker::class, null, null, true)
        }
    }

    /**
     * Chooses one path per submit: refresh-only after NoAccessToken, the consent send when any
     * scope is allowed, and the base-data registration otherwise. On success it runs the worker
     * job, derives the onboarding steps and schedules the store sync.
     */
    private class SubmitConsentFlow(private val viewModel: ConsentViewModel) {
        suspend operator fun invoke(scope: CoroutineScope): Result2<Set<OnboardingStep>> {
            // Example: failure is null and the scopes are non-empty, so updateConsentAndLogin
            // runs; a failure that is already NoAccessToken takes priority over the scopes.
            val result = when {
                viewModel.failure == AuthFailure.NoAccessToken -> viewModel.refreshLogin()
                viewModel.getConsentIds.getScopes().isNotEmpty() -> viewModel.updateConsentAndLogin()
                else -> viewModel.updateUserAndLogin()
            }

            return result
                .alsoOnSuccess(SubmitConsentWorkerJob(viewModel)::invoke)
                .flatMap(SubmitConsentOnboardingJob(viewModel)::invoke)
                .alsoOnSuccess(SubmitConsentSync(viewModel)::invoke)
        }
    }

    private class ClaimIdChangeHandler(private val viewModel: ConsentViewModel) {
        /**
         * Forwards a claim id to updateClaimId, which applies the resubmit rule.
         */
        suspend operator fun invoke(claimId: String) {
            viewModel.updateClaimId(claimId)
        }
    }

    /**
     * Default maps UnprocessableEntity to ClaimIdInvalid and every other failure to UpdateConsent,
     * which select different error states and button actions.
     */
    private interface UpdateConsentResultMapper {
        suspend operator fun invoke(failure: Failure): Result2<Unit>

        object Default : UpdateConsentResultMapper {
            override suspend fun invoke(failure: Failure) = when (failure) {
                NetworkFailure.UnprocessableEntity -> Result2.Error(AuthFailure.ClaimIdInvalid)
                else -> Result2.Error(ConsentFailure.UpdateConsent)
            }
        }
    }

    /**
     * Default keeps MissingBaseData, which opens the form, and turns anything else into
     * NoAccessToken, which leads to a refresh-only retry.
     */
    private interface UpdateConsentFailureMapper {
        suspend operator fun invoke(failure: Failure): Result2<Unit>

        object Default : UpdateConsentFailureMapper {
            override suspend fun invoke(failure: Failure) = when (failure) {
                AuthFailure.MissingBaseData -> Result2.Error(AuthFailure.MissingBaseData)
                else -> Result2.Error(AuthFailure.NoAccessToken)
            }
        }
    }

    private class UpdateConsentAndLoginFlow(
        private val viewModel: ConsentViewModel,
        private val failureMapper: UpdateConsentFailureMapper = UpdateConsentFailureMapper.Default,
    ) {
        /**
         * Refreshes the API token and passes any refresh failure to failureMapper through
         * onFailure.
         */
        suspend operator fun invoke(unit: Unit = Unit): Result2<Unit> = viewModel.refreshApiToken.refresh()
            .onFailure(failureMapper::invoke)
    }

    // Applies the tracking choice from the submitted consent options.
    private class TrackingSettingsUpdater(
        private val options: List<ConsentOption>,
        private val viewModel: ConsentViewModel,
    ) {
        /**
         * Uses the first option of type "eweTracking" and sets tracking to its checked state;
         * without such an option tracking is not changed.
         */
        suspend operator fun invoke(unit: Unit) {
            options.find { it.type == "eweTracking" }
                ?.let { viewModel.updateTracking.updateTracking(enabled = it.isChecked) }
        }
    }

    /**
     * Default reports every failure as UpdateBaseData, whatever its cause.
     */
    private interface UpdateUserResultMapper {
        suspend operator fun invoke(failure: Failure): Result2<Unit>

        object Default : UpdateUserResultMapper {
            override suspend fun invoke(failure: Failure) = Result2.Error(ConsentFailure.UpdateBaseData)
        }
    }

    /**
     * Default reports every failure as NoAccessToken, so the retry only refreshes the login.
     */
    private interface UpdateUserFailureMapper {
        suspend operator fun invoke(failure: Failure): Result2<Unit>

        object Default : UpdateUserFailureMapper {
            override suspend fun invoke(failure: Failure) = Result2.Error(AuthFailure.NoAccessToken)
        }
    }

    private class UpdateUserAndLoginFlow(
        private val viewModel: ConsentViewModel,
        private val failureMapper: UpdateUserFailureMapper = UpdateUserFailureMapper.Default,
    ) {
        /**
         * Same as UpdateConsentAndLoginFlow, but it uses the user failure mapper by default.
         */
        suspend operator fun invoke(unit: Unit = Unit): Result2<Unit> = viewModel.refreshApiToken.refresh()
            .onFailure(failureMapper::invoke)
    }
}
