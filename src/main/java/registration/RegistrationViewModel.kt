/*
 * Drives a registration screen: it keeps the email and password inputs itself and hands every
 * other personal-data field to personalDataFormHandler. On a register click it validates the whole
 * form, copies the inputs into userData, and then registers, logs in, schedules background workers
 * and fetches onboarding steps, all on the IO dispatcher. Any failure is stored in lastError. That
 * value chooses both the error screen set on screenState and what its primary and secondary
 * buttons do when clicked. Settings are loaded at start to supply the terms text and the consent
 * options. pendingAction records whether a settings load or a submit was started last, so that a
 * no-connection retry repeats the right step.
 */
package registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.postalcode.LoginUseCase
import app.postalcode.RegistrationFormViewModel
import app.auth.ClaimIdFlowUseCase
import app.auth.RegisterUserUseCase
import ui.button.ButtonStyle
import claimid.ClaimIdState
import claimid.PurchasedSelectionState
import app.throttle.ThrottledInvoker
import app.consent.ConsentMapper
import consent.toViewItems
import productusecase.FetchUseCase
import app.tracking2.AppUpdateListener
import tracking.ConversionEvents
import app.coroutines.AppDispatchers
import app.coroutines.MutableStateHolder
import app.zipcode.CredentialsValidator
import de.braletix.app.auth.customer.ui.registration.RegistrationStep
import de.braletix.app.auth.domain.work.FetchFullStoreWorker
import de.braletix.app.auth.domain.work.FetchOpeningInfoWorker
import de.braletix.app.auth.domain.work.FetchStoreSectionsWorker
import de.braletix.app.auth.domain.work.FetchStoresWorker
import de.braletix.app.auth.model.ConsentOptionItemModel
import de.braletix.app.data.auth.AuthFailure
import de.braletix.app.data.auth.RegistrationFailure
import de.braletix.app.data.auth.model.Credentials
import de.braletix.app.data.auth.model.UserRegistrationData
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.data.settings.SettingsFailure
import de.braletix.app.domain.loyalty.work.FetchCouponsWorker
import de.braletix.app.domain.loyalty.work.FetchCustomerCardWorker
import de.braletix.app.domain.notification.work.FetchNotificationsWorker
import de.braletix.app.domain.push.work.RefreshPushTokenWorker
import de.braletix.app.domain.user.FetchUserSettingsWorker
import de.braletix.app.shared.user.work.RefreshUserDataWorker
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import errorstates.RegistrationErrorStates
import errorstates.SettingsErrorStates
import app.livedata.SingleLiveEvent
import app.extensions.distinct
import app.extensions.onFailure as flatMapFailure
import app.extensions.ifFalse
import androidx.lifecycle.map
import app.extensions.asUnit as mapToUnit
import app.extensions.isNotEmpty as notNullNorEmpty
import app.extensions.trimInPlace as trimValue
import forms.toAgbText
import app.text2.toLowerTrimmed
import app.graphql.GetSettingsQuery
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import links.UrlClickListener
import logging.Logger
import app.onboarding.GetRequiredOnboardingUseCase
import progress.ErrorUiStateFactory
import progress.ProgressButtonListener
import progress.ViewItem
import resources.R
import app.core.result.Failure
import app.core.result.Result as Result2
import de.braletix.app.style.ui.scrollview.ViewScroll
import app.coupon.ResetClaimIdUseCase
import app.settings.SettingsLoader
import app.text.TextWrapper
import analytics.event.FirebaseAnalyticsTracker as Analytics2
import analytics.event.InputWrongEvent
import analytics.event.SignUpSendEvent
import app.caldalin.CaldalinInitializer
import registration.SelectionChange as RegistrationEvent
import work2.WorkScheduler

/**
 * Implements the button, link, expand and consent listener interfaces so it can pass itself to the
 * error-state factories and the consent mapper as their click handler.
 */
class RegistrationViewModel(
    private val analytics: Analytics2,
    private val checkDorsaTroStatus: FetchUseCase,
    private val clickFilter: ThrottledInvoker,
    private val conversionTracker: AppUpdateListener,
    private val credentialsValidator: CredentialsValidator,
    private val getOnboarding: GetRequiredOnboardingUseCase,
    private val getSettings: SettingsLoader,
    private val login: LoginUseCase,
    private val mapConsentOptions: ConsentMapper,
    val personalDataFormHandler: RegistrationFormViewModel,
    private val registerUser: RegisterUserUseCase,
    private val resetClaimId: ResetClaimIdUseCase,
    private val streamClaimId: ClaimIdFlowUseCase,
    private val caldalinInitializer: CaldalinInitializer,
    private val workScheduler: WorkScheduler
) : ViewModel(), ProgressButtonListener, UrlClickListener, ConsentOptionItemModel.ExpandClickListener,
    ConsentOptionItemModel.ConsentOptionChangedListener {

    /**
     * Set to LOAD_SETTINGS by loadSettings and to SUBMIT by submit, and never reset. While it is
     * still null, an UnknownHost retry does nothing.
     */
    private var pendingAction: RegistrationStep? = null
    /**
     * Written only in failure branches and never cleared on success. A later submit therefore
     * still sees it, and registerAndLogin skips registration after NoAccessToken or PollingFailed.
     */
    private var lastError: Failure? = null
    /**
     * Cached on a successful settings load. onExpandClicked returns early while it is null.
     */
    private var settings: GetSettingsQuery.Settings? = null

    /**
     * Navigation requests raised by click handlers and by the result of submit.
     */
    private val _uiEvents = SingleLiveEvent<NavigationEvent>()
    val uiEvents: LiveData<NavigationEvent> = _uiEvents

    /**
     * Holds the purchased-selection and claim id state. Changes go through update with a copy on
     * the current state.
     */
    private val formState = MutableStateHolder(RegistrationViewState())
    val viewState: StateFlow<RegistrationViewState> = formState

    private val _loading = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Scroll targets, set as ViewScroll.Top with a view id by validation and by gender selection.
     */
    private val _viewScroll = SingleLiveEvent<ViewScroll>()
    val viewScroll: LiveData<ViewScroll> = _viewScroll

    val emailTouched = MutableLiveData<Boolean>()
    val email = MutableLiveData<String?>(personalDataFormHandler.userData.email)
    /**
     * Recomputed only when emailTouched changes to a different value. It yields an error string
     * only when the flag is false and the lowercased, trimmed email fails validation, and each
     * failing check also logs an analytics event.
     */
    val emailErrorRes = emailTouched.distinct().map {
        if (!it && !isEmailValid()) R.string.ev_error_message_invalid_email else null
    }

    val passwordTouched = MutableLiveData<Boolean>()
    val password = MutableLiveData<String?>(personalDataFormHandler.userData.password)
    /**
     * Mirrors emailErrorRes. Checking validity here also trims the password LiveData in place.
     */
    val passwordErrorRes = passwordTouched.distinct().map {
        if (!it && !isPasswordValid()) R.string.pw_password_error_validity else null
    }

    private val _consentOptions = MutableLiveData<List<ConsentOptionItemModel>>()
    val consentOptions: LiveData<List<ConsentOptionItemModel>> = _consentOptions
    val hasConsentOptions: LiveData<Boolean> = consentOptions.map { it.isNotEmpty() }

    private val _agbText = MutableLiveData<String?>(null)
    val agbText: LiveData<String?> = _agbText
    /**
     * True only when the terms text is neither null nor empty.
     */
    val hasAgbText: LiveData<Boolean> = agbText.map { it.notNullNorEmpty() }

    /**
     * EmptyItem shows no overlay, ProgressItem is shown during a load or submit, and showFailure
     * sets the error items.
     */
    private val _screenState = MutableLiveData<ViewItem>(ViewItem.EmptyItem)
    val screenState: LiveData<ViewItem> = _screenState

    /**
     * Starts the claim id subscription, refreshes the country prompt and error, and starts the
     * settings load, which puts the screen into progress. Finally it copies the saved hasPurchased
     * choice into the form state.
     */
    init {
        subscribeClaimId()
        personalDataFormHandler.updateCountryPrompt()
        personalDataFormHandler.updateCountryError()
        loadSettings()
        restorePurchasedState()
    }

    override fun onUrlClick(url: String) = clickFilter.invoke {
        _uiEvents.value = NavigationEvent.Link(url)
    }

    fun onImprintClick() = clickFilter.invoke {
        _uiEvents.value = NavigationEvent.Link(IMPRINT_URL)
    }

    /**
     * Stores the email lowercased and trimmed and the password as it stands, then lets the form
     * handler write its own fields into userData. This runs before submit and in onContinue.
     */
    private fun saveFormToData() {
        personalDataFormHandler.userData.email = email.toLowerTrimmed()
        personalDataFormHandler.userData.password = password.value
        personalDataFormHandler.applyToUserData()
    }

    /**
     * A getter with side effects. Every read runs all ten checks, so each field gets its error
     * state and invalid inputs log analytics events, not just the first. It then scrolls only to
     * the first failing field in screen order. For example, with an invalid email and city, both
     * are flagged, the view scrolls to email_input, and the result is false.
     */
    private val validateForm: Boolean
        get() {
            val isGenderValid = personalDataFormHandler.validateGender()
            val isEmailValid = isEmailValid()
            val isPasswordValid = isPasswordValid()
            val isFirstNameValid = personalDataFormHandler.validateFirstName()
            val isLastNameValid = personalDataFormHandler.validateLastName()
            val isStreetValid = personalDataFormHandler.validateStreet()
            val isHouseNumberValid = personalDataFormHandler.validateHouseNumber()
            val isZipCodeValid = personalDataFormHandler.validateZipCode()
            val isCityValid = personalDataFormHandler.validateCity()
            val isSelectedAddressValid = isAddressSet()

            // Scrolls to the first invalid field only
            when {
                !isGenderValid -> scrollToGenderSelection()
                !isEmailValid -> showInvalidField(R.id.email_input)
                !isPasswordValid -> showInvalidField(R.id.password_input)
                !isFirstNameValid -> showInvalidField(R.id.first_name_input)
                !isLastNameValid -> showInvalidField(R.id.last_name_input)
                !isStreetValid -> showInvalidField(R.id.street_input)
                !isHouseNumberValid -> showInvalidField(R.id.house_number_input)
                !isZipCodeValid -> showInvalidField(R.id.zip_code_input)
                !isCityValid -> showInvalidField(R.id.city_input)
                !isSelectedAddressValid -> showInvalidField(R.id.purchase_selection)
            }

            return isGenderValid && isEmailValid && isPasswordValid && isFirstNameValid && isLastNameValid &&
                isStreetValid && isHouseNumberValid && isZipCodeValid && isCityValid && isSelectedAddressValid
        }

    /**
     * A null hasPurchased means no choice was made yet. In that case the purchased state is
     * replaced by one carrying hasError = true.
     */
    private fun isAddressSet(): Boolean {
        val valid = viewState.value.purchasedState.hasPurchased != null
        if (!valid) formState.update {
            copy(purchasedState = PurchasedSelectionState(hasError = true))
        }
        return valid
    }

    /**
     * Validates the same lowercased, trimmed form that saveFormToData stores, and logs
     * InputWrongEvent when the check fails.
     */
    private fun isEmailValid(): Boolean =
        credentialsValidator.isValidEmail(email.toLowerTrimmed()).ifFalse {
            analytics.logEvent(InputWrongEvent("email"))
        }

    /**
     * Trims the LiveData in place first, so the password that is checked and later saved has no
     * surrounding whitespace.
     */
    private fun isPasswordValid(): Boolean {
        password.trimValue()
        return credentialsValidator.isValidPassword(password.value).ifFalse {
            analytics.logEvent(InputWrongEvent("password"))
        }
    }

    private fun scrollToGenderSelection() {
        _viewScroll.value = ViewScroll.Top(R.id.gender_selection)
    }

    private fun showInvalidField(viewId: Int) {
        _viewScroll.value = ViewScroll.Top(viewId)
    }

    /**
     * Actions go through the click filter and selections are applied directly. Events of any other
     * type are ignored.
     */
    fun onEvent(event: RegistrationEvent) {
        if (event is RegistrationEvent.ActionBase) {
            handleClickEvent(event)
        } else if (event is RegistrationEvent.SelectionBase) {
            handleInputEvent(event)
        }
    }

    /**
     * Stores the choice in userData for submission and in the form state for display.
     */
    private fun handleInputEvent(event: RegistrationEvent.SelectionBase) {
        if (event is RegistrationEvent.PurchasedSelectionChange) {
            personalDataFormHandler.userData.hasPurchased = event.hasPurchased
            formState.update {
                copy(purchasedState = PurchasedSelectionState(hasPurchased = event.hasPurchased))
            }
        }
    }

    /**
     * Only Cleared has an effect, navigating back.
     */
    private fun handleClickEvent(event: RegistrationEvent.ActionBase) = clickFilter.invoke {
        if (event == RegistrationEvent.Cleared) {
            _uiEvents.value = NavigationEvent.Back
        }
    }

    /**
     * Saves the form without validating it, then closes the screen.
     */
    fun onContinue() = clickFilter.invoke {
        saveFormToData()
        _uiEvents.value = NavigationEvent.Close
    }

    private fun restorePurchasedState() {
        formState.update {
            copy(purchasedState = PurchasedSelectionState(hasPurchased = personalDataFormHandler.userData.hasPurchased))
        }
    }

    /**
     * Replaces the claim id state with a default ClaimIdState. It is used when the claim id
     * becomes null or its stream fails.
     */
    private fun resetTouchedState() {
        formState.update {
            copy(claimIdState = ClaimIdState())
        }
    }

    /**
     * Runs at the start of each register click. Setting the touched flags to false makes
     * emailErrorRes and passwordErrorRes recompute whenever they were previously true.
     */
    private fun clearState() {
        _loading.value = false
        emailTouched.value = false
        passwordTouched.value = false
        personalDataFormHandler.resetTouched()
    }

    /**
     * Rebuilds the list from the current items plus the clicked item's expanded flag and type,
     * passing this as all three listeners.
     */
    override fun onExpandClicked(item: ConsentOptionItemModel) {
        val s = settings ?: return
        val optIns = s.legalContent.registration.fragments.consentAndOptInsFields.additionalOptInsData.additionalOptIns
        _consentOptions.value = mapConsentOptions.buildConsentOptions(
            consentOptions.value,
            item.isExpanded,
            optIns,
            item.type,
            this,
            this,
            this
        )
    }

    /**
     * Mutates the matching item inside the existing list without emitting a new value.
     * registerAndLogin later reads these checked flags through toViewItems.
     */
    override fun onConsentOptionChanged(item: ConsentOptionItemModel) {
        val consentOption = consentOptions.value?.firstOrNull { it.type == item.type } ?: return
        consentOption.isChecked = item.isChecked
    }

    /**
     * Tags come from the error states built in showFailure. Any other tag is ignored.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        when (button.tag) {
            BUTTON_TAG_PRIMARY -> handlePrimaryButton()
            BUTTON_TAG_SECONDARY -> handleSecondaryButtonClick()
        }
    }

    /**
     * Retries according to lastError. For example, PollingFailed carrying a status URL runs
     * checkStatusUrl. If that succeeds, submit runs with lastError still PollingFailed, so only
     * the login is repeated. A CreateAccount retry runs the full registration again.
     */
    private fun handlePrimaryButton() = clickFilter.invoke {
        when (val failure = lastError) {
            AuthFailure.ClaimIdInvalid -> {
                _uiEvents.value = NavigationEvent.Back
                _screenState.value = ViewItem.EmptyItem
            }
            NetworkFailure.Conflict -> {
                personalDataFormHandler.userData.reset()
                _uiEvents.value = NavigationEvent.Start
            }
            RegistrationFailure.CreateAccount, AuthFailure.NoAccessToken -> submit()
            SettingsFailure.GetSettings -> loadSettings()
            is NetworkFailure.PollingFailed -> checkStatusUrl(failure.statusUrl)
            // Retries whatever was running when the connection was lost
            NetworkFailure.UnknownHost -> when (pendingAction) {
                RegistrationStep.LOAD_SETTINGS -> loadSettings()
                RegistrationStep.SUBMIT -> submit()
                null -> Unit
            }
            else -> Unit
        }
    }

    /**
     * Offers the alternative path for each error screen. Failures not listed here do nothing.
     */
    private fun handleSecondaryButtonClick() = clickFilter.invoke {
        when (lastError) {
            AuthFailure.ClaimIdInvalid -> {
                personalDataFormHandler.userData.claimId = null
                // The claim id is cleared in userData and reset on IO before submit runs again on
                // the main dispatcher.
                viewModelScope.launch {
                    withContext(AppDispatchers.io()) {
                        resetClaimId.reset()
                    }
                    submit()
                }
            }
            NetworkFailure.Conflict -> {
                // Scrolls to the email field so a different address can be entered, then hides the
                // error screen.
                showInvalidField(R.id.email_input)
                _screenState.value = ViewItem.EmptyItem
            }
            RegistrationFailure.CreateAccount -> {
                _uiEvents.value = NavigationEvent.Close
            }
            AuthFailure.NoAccessToken -> {
                personalDataFormHandler.userData.reset()
                _uiEvents.value = NavigationEvent.Start
            }
            else -> Unit
        }
    }

    /**
     * Shows progress and records SUBMIT. Registration, login, worker scheduling and the onboarding
     * fetch all run on IO, and their combined result is handled on the main dispatcher.
     */
    private fun submit() {
        _screenState.value = ViewItem.ProgressItem()
        pendingAction = RegistrationStep.SUBMIT

        viewModelScope.launch {
            withContext(AppDispatchers.io()) {
                registerAndLogin()
                    .map {
                        // Reached only when register and login both succeeded. Only the push token
                        // worker is given the default retry policy.
                        caldalinInitializer.initialize()
                        workScheduler.enqueue(RefreshUserDataWorker::class, null, null, true)
                        workScheduler.enqueue(FetchUserSettingsWorker::class, null, null, true)
                        workScheduler.enqueue(FetchCustomerCardWorker::class, null, null, true)
                        workScheduler.enqueue(FetchCouponsWorker::class, null, null, true)
                        workScheduler.enqueue(FetchFullStoreWorker::class, null, null, true)
                        workScheduler.enqueue(FetchNotificationsWorker::class, null, null, true)
                        workScheduler.enqueue(FetchStoreSectionsWorker::class, null, null, true)
                        workScheduler.enqueue(FetchStoresWorker::class, null, null, true)
                        workScheduler.enqueue(FetchOpeningInfoWorker::class, null, null, true)
                        val retryPolicy = WorkScheduler.defaultRetryPolicy
                        workScheduler.enqueue(RefreshPushTokenWorker::class, null, retryPolicy, true)
                    }
                    .flatMap {
                        // A failure fetching onboarding steps also ends in the onError branch
                        // below.
                        getOnboarding(personalDataFormHandler.userData.addressData.zipCode)
                    }
            }.onSuccess { onboardingSteps ->
                analytics.trackScreen("sign_up")
                // userData is reset after success. An empty onboarding list closes the screen, and
                // any steps open onboarding instead.
                personalDataFormHandler.userData.reset()
                conversionTracker.setCallback(ConversionEvents.signUp())
                _uiEvents.value = if (onboardingSteps.isEmpty())
                    NavigationEvent.Close else NavigationEvent.Onboarding(onboardingSteps)
            }.onError { failure ->
                Logger.log(failure.toString())
                lastError = failure
                showFailure()
            }
        }
    }

    fun onGenderSelected(id: Int) {
        val gender = when (id) {
            R.id.gender_male -> UserRegistrationData.Gender.MALE
            R.id.gender_female -> UserRegistrationData.Gender.FEMALE
            else -> null
        }
        personalDataFormHandler.selectGender(gender) { scrollToGenderSelection() }
    }

    fun onRegisterClick() = clickFilter.invoke {
        clearState()
        if (validateForm) {
            saveFormToData()
            submit()
        }
    }

    /**
     * Maps lastError to an error screen, passing this so button clicks come back to onClick. The
     * generic fallback gets only the primary tag.
     */
    private fun showFailure() {
        _screenState.value = when (lastError) {
            AuthFailure.ClaimIdInvalid -> RegistrationErrorStates.claimIdInvalid(this)
            NetworkFailure.Conflict -> RegistrationErrorStates.conflict(this)
            RegistrationFailure.CreateAccount -> RegistrationErrorStates.createAccount(this)
            SettingsFailure.GetSettings -> SettingsErrorStates.loadSettings(this)
            AuthFailure.NoAccessToken -> RegistrationErrorStates.noAccessToken(this)
            NetworkFailure.UnknownHost -> ErrorUiStateFactory.noConnection(this, false)
            else -> ErrorUiStateFactory.generic(this, primaryButtonTag = BUTTON_TAG_PRIMARY)
        }
    }

    /**
     * Combines registration and login into one Unit result. A failure in either step ends the
     * chain with that step's failure.
     */
    private suspend fun registerAndLogin(): Result2<Unit> {
        val userData = personalDataFormHandler.userData
        val failure = lastError
        // After NoAccessToken or PollingFailed only the login is repeated
        val result: Result2<Unit> = if (failure is AuthFailure.NoAccessToken || failure is NetworkFailure.PollingFailed) {
            Result2.Success(Unit)
        } else {
            analytics.logEvent(SignUpSendEvent.INSTANCE)
            // Keeps Conflict, ClaimIdInvalid, PollingFailed and UnknownHost as they are and maps
            // every other registration failure to CreateAccount.
            registerUser(userData, consentOptions.value?.toViewItems() ?: emptyList())
                .flatMapFailure { registrationFailure ->
                    Result2.Error(
                        when (registrationFailure) {
                            NetworkFailure.Conflict,
                            AuthFailure.ClaimIdInvalid,
                            is NetworkFailure.PollingFailed,
                            NetworkFailure.UnknownHost -> registrationFailure
                            else -> RegistrationFailure.CreateAccount
                        }
                    )
                }
        }
        // Login needs both the email and the password saved in userData; a missing one yields
        // MissingData. Every login failure becomes NoAccessToken, so the next primary retry
        // repeats only the login.
        return result.flatMap {
            val email = userData.email ?: return@flatMap Result2.Error(RegistrationFailure.MissingData)
            val password = userData.password ?: return@flatMap Result2.Error(RegistrationFailure.MissingData)
            login(Credentials(email, password))
                .flatMapFailure { Result2.Error(AuthFailure.NoAccessToken) }
        }.mapToUnit()
    }

    /**
     * Any settings failure other than UnknownHost becomes GetSettings. Success caches the
     * settings, sets the terms text and the consent list, and clears the screen.
     */
    private fun loadSettings() {
        _screenState.value = ViewItem.ProgressItem()
        pendingAction = RegistrationStep.LOAD_SETTINGS
        viewModelScope.launch {
            withContext(AppDispatchers.io()) {
                getSettings.load().flatMapFailure { failure ->
                    Result2.Error(
                        if (failure == NetworkFailure.UnknownHost)
                            NetworkFailure.UnknownHost
                        else
                            SettingsFailure.GetSettings
                    )
                }
            }.onSuccess { settings ->
                this@RegistrationViewModel.settings = settings
                _agbText.value = settings.toAgbText()
                val optIns = settings.legalContent.registration.fragments.consentAndOptInsFields.additionalOptInsData.additionalOptIns
                _consentOptions.value = mapConsentOptions.buildConsentOptions(
                    optIns = optIns,
                    onUrlSpanClickListener = this@RegistrationViewModel,
                    expandClickListener = this@RegistrationViewModel,
                    consentOptionChangedListener = this@RegistrationViewModel
                )
                _screenState.value = ViewItem.EmptyItem
            }.onError { failure ->
                Logger.log(failure.toString())
                lastError = failure
                showFailure()
            }
        }
    }

    /**
     * The claim id source runs on IO and the updates run in viewModelScope. Once catch handles an
     * error the flow completes, so later claim id changes are not observed.
     */
    private fun subscribeClaimId() {
        streamClaimId.observeClaimId()
            .flowOn(AppDispatchers.io())
            .onEach { claimId ->
                personalDataFormHandler.userData.claimId = claimId
                if (claimId != null) {
                    formState.update {
                        copy(
                            claimIdState = ClaimIdState(
                                ButtonStyle.SECONDARY,
                                TextWrapper(R.string.pu_purchased_product_with_claim_id, arrayOf(claimId))
                            )
                        )
                    }
                } else {
                    resetTouchedState()
                }
            }
            .catch { error ->
                resetTouchedState()
                Logger.log(error.toString())
            }
            .launchIn(viewModelScope)
    }

    /**
     * On success submit runs again with lastError unchanged, so registration is skipped and only
     * the login runs. A failure replaces lastError and shows its error screen.
     */
    private fun checkStatusUrl(statusUrl: String) {
        viewModelScope.launch {
            withContext(AppDispatchers.io()) { checkDorsaTroStatus.execute(statusUrl) }
                .onSuccess {
                    submit()
                }.onError { failure ->
                    Logger.log(failure.toString())
                    lastError = failure
                    showFailure()
                }
        }
    }

    /**
     * onClick compares tags against these values, and the generic error state is given the primary
     * tag explicitly.
     */
    private companion object {
        private const val IMPRINT_URL = "example-deeplink://legal/imprint"
        private const val BUTTON_TAG_PRIMARY = "button_tag_primary"
        private const val BUTTON_TAG_SECONDARY = "button_tag_secondary"
    }
}
