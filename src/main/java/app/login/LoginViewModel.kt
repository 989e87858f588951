/*
 * Drives the login screen: it loads settings when created, checks email and password, runs the
 * login chain and exposes page state, navigation, snackbar and loading signals as LiveData.
 * Settings loading and login each record their step in loginAction and, on error, store
 * lastFailure. updateFailureState turns that failure into a page row, whose buttons come back
 * through onClick, where handleFailure retries the matching step. A claim id streamed from
 * ClaimIdFlowUseCase is mirrored into claimIdInput, sent during login when present, and checked
 * after login to detect that it was not applied. Every public click handler runs through the
 * throttled click filter.
 */
package app.login

import analytics.event.FirebaseAnalyticsTracker
import analytics.event.InputWrongEvent
import analytics.event.LoginSendEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import app.auth.ClaimIdFlowUseCase
import app.auth.SendClaimIdUseCase
import app.consent5.ConsentMapper
import app.core.result.Failure
import app.core.result.Result as Result2
import app.coupon.ResetClaimIdUseCase
import app.di8.StringIds
import app.di8.ViewIds
import androidx.lifecycle.distinctUntilChanged
import app.extensions.mediatorOf as filterNotNull
import androidx.lifecycle.map
import app.extensions.negate
import app.extensions.onFailure
import app.extensions.ifFalse as onInvalid
import app.legal.getPolicyUrl
import app.onboarding.GetRequiredOnboardingUseCase
import app.postalcode.LoginUseCase
import app.settings.SettingsLoader
import app.settings2.AccountRows
import app.settings2.SettingsRows
import app.text.TextWrapper
import app.text2.toLowerTrimmed
import app.throttle.ThrottledInvoker
import app.user.di.RefreshUserDataUseCase
import app.zipcode.CredentialsValidator
import de.braletix.app.auth.customer.ui.login.LoginStep
import de.braletix.app.auth.domain.work.FetchFullStoreWorker
import de.braletix.app.auth.domain.work.FetchOpeningInfoWorker
import de.braletix.app.auth.domain.work.FetchStoreSectionsWorker
import de.braletix.app.auth.domain.work.FetchStoresWorker
import de.braletix.app.data.auth.AuthFailure
import de.braletix.app.data.auth.model.Credentials
import de.braletix.app.data.common.Consent
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.data.settings.SettingsFailure
import de.braletix.app.domain.loyalty.work.FetchCouponsWorker
import de.braletix.app.domain.loyalty.work.FetchCustomerCardWorker
import de.braletix.app.domain.notification.work.FetchNotificationsWorker
import de.braletix.app.domain.purchase.work.FetchPurchasesWorker
import de.braletix.app.domain.push.work.RefreshPushTokenWorker
import de.braletix.app.domain.user.FetchUserSettingsWorker
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata.SingleLiveEvent
import logging.Logger
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import de.braletix.app.style.ui.scrollview.ViewScroll
import app.caldalin.CaldalinInitializer
import work2.WorkScheduler

class LoginViewModel(
    private val analytics: FirebaseAnalyticsTracker,
    private val clickFilter: ThrottledInvoker,
    private val credentialsValidator: CredentialsValidator,
    private val getOnboarding: GetRequiredOnboardingUseCase,
    private val getSettings: SettingsLoader,
    private val login: LoginUseCase,
    private val mapConsent: ConsentMapper,
    private val refreshUserData: RefreshUserDataUseCase,
    private val resetClaimId: ResetClaimIdUseCase,
    private val sendClaimId: SendClaimIdUseCase,
    private val streamClaimId: ClaimIdFlowUseCase,
    private val caldalinInitializer: CaldalinInitializer,
    private val workScheduler: WorkScheduler,
) : ViewModel(),
    ProgressButtonItemModel {

    private var consent: Consent? = null
    /**
     * Step that last started, either settings loading or login; handleFailure reads it only for
     * NetworkFailure.UnknownHost, where the failure alone does not tell which step to repeat.
     */
    private var loginAction: LoginStep? = null
    /**
     * Failure of the most recent settings load or login attempt; both updateFailureState and the
     * retry handlers branch on it, so it must be set before either runs.
     */
    private var lastFailure: Failure? = null

    /**
     * Starts as a progress item, so the screen shows progress until loadSettings, started from
     * init, replaces it.
     */
    private val _pageState = MutableLiveData<ViewItem>(ViewItem.ProgressItem())
    val pageStateLive: LiveData<ViewItem> = _pageState

    private val _navigationEvents = SingleLiveEvent<OnboardingDestination>()
    val navigationLive: LiveData<OnboardingDestination> = _navigationEvents

    private val _snackbarEvents = SingleLiveEvent<ViewScroll>()
    val snackbarLive: LiveData<ViewScroll> = _snackbarEvents

    private val claimIdInput = MutableLiveData<String>()
    /**
     * True while no claim id is held; subscribeClaimId writes null when the stream fails and
     * resetClaimIdAndLogin writes null before retrying.
     */
    val claimIdMissing: LiveData<Boolean> = claimIdInput.map { it == null }
    val claimIdPresent: LiveData<Boolean> = claimIdMissing.negate()

    val claimIdTags: LiveData<TextWrapper> = claimIdInput
        .filterNotNull()
        .map {
            TextWrapper(StringIds.claimIdHint, arrayOf(it))
        }

    private val loadingState = SingleLiveEvent<Boolean>()
    val loadingLive: LiveData<Boolean> = loadingState

    val emailErrorTrigger = MutableLiveData<Boolean>()
    val emailInput = MutableLiveData<String>()
    /**
     * Emits the error string id only when the trigger is false and validation fails;
     * distinctUntilChanged means setting false again while it is already false does not re-run
     * validateEmail.
     */
    val emailErrorResId: LiveData<Int?> = emailErrorTrigger
        .distinctUntilChanged()
        .map { trigger ->
            if (!trigger && !validateEmail()) StringIds.emailError else null
        }

    val passwordErrorTrigger = MutableLiveData<Boolean>()
    val passwordInput = MutableLiveData<String>()
    val passwordErrorResId: LiveData<Int?> = passwordErrorTrigger
        .distinctUntilChanged()
        .map { trigger ->
            if (!trigger && !validatePassword()) StringIds.passwordError else null
        }

    private val messageInput = MutableLiveData<String>()
    val message: LiveData<String> = messageInput

    init {
        loadSettings()
        subscribeClaimId()
    }

    /**
     * Clears loading and sets both error triggers to false, which lets the two error LiveData
     * re-check the current input when a trigger was previously unset or true.
     */
    private fun resetErrorTriggers() {
        loadingState.value = false
        emailErrorTrigger.value = false
        passwordErrorTrigger.value = false
    }

    private fun getPasswordText(): String = passwordInput.value?.trim().orEmpty()

    // Retries the step that failed, depending on the last failure.
    private fun handleFailure() {
        // Worked case: a settings load that fails with UnknownHost leaves loginAction at
        // LOAD_SETTINGS, so a retry calls loadSettings, while the same failure during login calls
        // loginUser. Country and permission failures show an empty page instead of retrying.
        when (lastFailure) {
            AuthFailure.ClaimIdNotApplied -> resetClaimIdAndLogin()
            SettingsFailure.GetSettings -> loadSettings()
            AuthFailure.NoCountry, AuthFailure.InvalidCountry, NetworkFailure.Forbidden, NetworkFailure.Unauthorized ->
                _pageState.value = ViewItem.EmptyItem
            NetworkFailure.UnknownHost ->
                when (loginAction) {
                    LoginStep.LOAD_SETTINGS -> loadSettings()
                    LoginStep.LOGIN_USER -> loginUser()
                    null -> Unit
                }
            else -> loginUser()
        }
    }

    private fun handleCountryFailure() {
        // The secondary button finishes onboarding only for Forbidden or a missing or invalid
        // country; any other failure just clears the page.
        if (lastFailure == NetworkFailure.Forbidden || lastFailure == AuthFailure.InvalidCountry || lastFailure == AuthFailure.NoCountry) {
            _navigationEvents.value = OnboardingDestination.Finish
        } else {
            _pageState.value = ViewItem.EmptyItem
        }
    }

    /**
     * Lower-cases and trims the email before validation and passes the validator's Boolean through
     * onInvalid with an analytics block tagged "email".
     */
    private fun validateEmail(): Boolean =
        emailInput.toLowerTrimmed()
            .let(credentialsValidator::isValidEmail)
            .onInvalid { analytics.logEvent(InputWrongEvent("email")) }

    private fun validatePassword(): Boolean =
        getPasswordText()
            .let(credentialsValidator::isValidPassword)
            .onInvalid { analytics.logEvent(InputWrongEvent("password")) }

    private fun loadSettings() {
        _pageState.value = ViewItem.ProgressItem()
        // Recorded before launching, so a retry after UnknownHost knows to repeat settings
        // loading.
        loginAction = LoginStep.LOAD_SETTINGS
        viewModelScope.launch {
            withContext(AppDispatchers.io) {
                getSettings.load()
            }.onSuccess { settings ->
                consent = mapConsent.toConsent(settings, emptyList())
                messageInput.value = settings.getPolicyUrl()
                _pageState.value = ViewItem.EmptyItem
            }.onError { failure ->
                Logger.logError(failure.toString())
                // Every error other than UnknownHost is stored as SettingsFailure.GetSettings, so
                // the settings row is shown and a retry calls loadSettings again.
                lastFailure = if (failure == NetworkFailure.UnknownHost) {
                    NetworkFailure.UnknownHost
                } else {
                    SettingsFailure.GetSettings
                }
                updateFailureState()
            }
        }
    }

    private fun loginUser() {
        analytics.logEvent(LoginSendEvent.INSTANCE)
        loginAction = LoginStep.LOGIN_USER
        // loginAction is recorded before the network work so a retry after UnknownHost repeats
        // login.
        _pageState.value = ViewItem.ProgressItem()
        viewModelScope.launch {
            withContext(AppDispatchers.io) {
                // Credentials use the same normalisation as validation: the email lower-cased and
                // trimmed, the password trimmed, or empty when unset.
                val credentials = Credentials(
                    username = emailInput.toLowerTrimmed(),
                    password = getPasswordText(),
                )
                // Chain order: log in, initialise the calendar helper and queue account workers,
                // send the claim id if one is held, refresh user data to get required onboarding
                // for the user's zip code, then queue store workers. The onFailure lambda after
                // the onboarding lookup supplies an empty set as a success value.
                login(credentials)
                    .alsoOnSuccess {
                        caldalinInitializer.initialize()
                        workScheduler.enqueue(FetchUserSettingsWorker::class, inputData = null, retryPolicy = null, isCancelableOnLogout = true)
                        workScheduler.enqueue(FetchCustomerCardWorker::class, inputData = null, retryPolicy = null, isCancelableOnLogout = true)
                        workScheduler.enqueue(FetchCouponsWorker::class, inputData = null, retryPolicy = null, isCancelableOnLogout = true)
                        workScheduler.enqueue(FetchNotificationsWorker::class, inputData = null, retryPolicy = null, isCancelableOnLogout = true)
                        workScheduler.enqueue(FetchPurchasesWorker::class, inputData = null, retryPolicy = null, isCancelableOnLogout = true)
                        workScheduler.enqueue(
                            RefreshPushTokenWorker::class,
                            inputData = null,
                            retryPolicy = WorkScheduler.defaultRetryPolicy,
                            isCancelableOnLogout = true,
                        )
                    }.flatMap {
                            val claimId = claimIdInput.value
                            // With no claim id, a Unit success lets the chain continue without a
                            // network call.
                            if (claimId == null) Result2.Success(Unit) else sendClaimId(claimId)
                        }.flatMap {
                            refreshUserData().flatMap { user ->
                                getOnboarding(user.address?.zipCode)
                            }.onFailure { Result2.Success(emptySet()) }
                        }.alsoOnSuccess {
                            workScheduler.enqueue(FetchFullStoreWorker::class, inputData = null, retryPolicy = null, isCancelableOnLogout = true)
                            workScheduler.enqueue(FetchStoreSectionsWorker::class, inputData = null, retryPolicy = null, isCancelableOnLogout = true)
                            workScheduler.enqueue(FetchStoresWorker::class, inputData = null, retryPolicy = null, isCancelableOnLogout = true)
                            workScheduler.enqueue(FetchOpeningInfoWorker::class, inputData = null, retryPolicy = null, isCancelableOnLogout = true)
                        }
            }.onSuccess { onboarding ->
                analytics.trackEvent(event = "login")
                val claimId = claimIdInput.value
                // A claim id that is still present was not applied during login.
                if (!claimId.isNullOrEmpty()) {
                    lastFailure = AuthFailure.ClaimIdNotApplied
                    updateFailureState()
                } else {
                    // An empty onboarding set goes straight to Home; otherwise the set is handed
                    // to the onboarding destination.
                    _navigationEvents.value = if (onboarding.isEmpty()) {
                        OnboardingDestination.Home
                    } else {
                        OnboardingDestination.Onboarding(onboarding)
                    }
                }
            }.onError { failure ->
                Logger.logError(failure.toString())
                lastFailure = failure
                // Missing consent or base data sends the user to signup instead of showing a
                // failure row; lastFailure is still stored first.
                if (failure is AuthFailure.MissingConsentOrBaseData) {
                    _navigationEvents.value = OnboardingDestination.Signup
                } else {
                    updateFailureState()
                }
            }
        }
    }

    private fun resetClaimIdAndLogin() {
        // Cleared before loginUser so the chain skips sendClaimId and the post-login check does
        // not report ClaimIdNotApplied again. The reset call runs in its own coroutine and is not
        // awaited before login starts.
        claimIdInput.value = null
        viewModelScope.launch {
            withContext(AppDispatchers.io) {
                resetClaimId.reset()
            }
        }
        loginUser()
    }

    private fun emitFailureMessage(messageRes: Int) {
        _snackbarEvents.value = ViewScroll.Top(messageRes)
    }

    private fun updateFailureState() {
        // Maps each stored failure to the row shown in place of the form; any failure not listed,
        // including other login errors, gets the security row, whose primary button retries login
        // via handleFailure.
        _pageState.value = when (lastFailure) {
            AuthFailure.ClaimIdNotApplied -> AccountRows.createProfileRow(this)
            NetworkFailure.Forbidden -> AccountRows.createBillingRow(this)
            SettingsFailure.GetSettings -> SettingsRows.createSettingsRow(this)
            AuthFailure.NoCountry, AuthFailure.InvalidCountry -> AccountRows.createPrivacyRow(this)
            NetworkFailure.Unauthorized -> AccountRows.createLogoutRow(this)
            NetworkFailure.UnknownHost ->
                ViewStateFactory.errorState(
                    listener = this,
                    errorMode = false,
                )
            else -> AccountRows.createSecurityRow(this)
        }
    }

    private fun subscribeClaimId() {
        // flowOn moves only the upstream collection to the IO dispatcher, so onEach writes
        // claimIdInput on the viewModelScope dispatcher. After catch handles an error, the flow
        // completes and no further claim ids are received.
        streamClaimId
            .observeClaimId()
            .flowOn(AppDispatchers.io)
            .onEach { claimIdInput.value = it }
            .catch { cause ->
                claimIdInput.value = null
                Logger.logError(cause.toString())
            }.launchIn(viewModelScope)
    }

    /**
     * Both checks always run, so each invalid field logs its analytics event, but only one
     * snackbar is sent and email wins: with both invalid, only ViewIds.emailInvalid is shown.
     */
    private fun validateInputs(): Boolean {
        val emailValid = validateEmail()
        val passwordValid = validatePassword()
        when {
            !emailValid -> emitFailureMessage(ViewIds.emailInvalid)
            !passwordValid -> emitFailureMessage(ViewIds.passwordInvalid)
        }
        return emailValid && passwordValid
    }

    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled {
            // Primary buttons, from the default error state or a row, retry through handleFailure;
            // the secondary button goes to handleCountryFailure. Other tags do nothing.
            when (button.tag) {
                "default_error_primary", "button_tag_primary" -> handleFailure()
                "button_tag_secondary" -> handleCountryFailure()
            }
        }
    }

    fun onLoginClick() {
        clickFilter.invokeThrottled {
            // Triggers are reset before leaving so the error LiveData re-evaluate from a false
            // trigger next time.
            resetErrorTriggers()
            _navigationEvents.value = OnboardingDestination.Intro
        }
    }

    fun onSignUpClick() {
        clickFilter.invokeThrottled {
            _navigationEvents.value = OnboardingDestination.Signup
        }
    }

    fun onImprintClick() {
        clickFilter.invokeThrottled {
            _navigationEvents.value = OnboardingDestination.Link("shop-deeplink://legal/imprint")
        }
    }

    fun onSubmitClick() {
        clickFilter.invokeThrottled {
            // Resets triggers first so field errors are re-derived, then logs in only when both
            // fields pass validateInputs.
            resetErrorTriggers()
            if (validateInputs()) {
                loginUser()
            }
        }
    }

    fun onEmailAction() {
        clickFilter.invokeThrottled {
            // Passes the raw, untrimmed email value, which may be null, to the password reset
            // screen.
            _navigationEvents.value =
                OnboardingDestination.PasswordReset(
                    emailInput.value,
                )
        }
    }

    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            _navigationEvents.value = OnboardingDestination.Link(url)
        }
    }
}
