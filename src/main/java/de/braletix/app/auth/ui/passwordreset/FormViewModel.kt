/*
 * Drives the password reset form: onPrimaryClick trims nameText, then either sets nameErrorRes or
 * hides the keyboard, shows progress and submits the address in viewModelScope. Success clears
 * progress and emits Mail. Failure swaps in an error state built on this view model, whose onClick
 * returns to the empty form.
 */
package de.braletix.app.auth.ui.passwordreset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import app.postalcode.PostalCodeValidator
import app.postalcode.ResetPasswordUseCase
import app.throttle.ThrottledInvoker
import de.braletix.app.R
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import kotlinx.coroutines.launch
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory

/**
 * The password reset screen: the e-mail field starts with the address from the login screen; a valid
 * address is sent and the mail app opened, an invalid one shows the field error.
 */
class FormViewModel(
    private val clickFilter: ThrottledInvoker,
    email: String?,
    private val resetPassword: ResetPasswordUseCase,
    private val validator: PostalCodeValidator,
) : ViewModel(), ProgressButtonItemModel {

    /**
     * Public and mutable so the bound field writes into it; it starts as the passed address, which
     * may be null.
     */
    val nameText = MutableLiveData(email)

    /**
     * A string resource id, where null means no error.
     */
    private val nameError = MutableLiveData<Int?>()
    val nameErrorRes: LiveData<Int?> = nameError

    private val progress = MutableLiveData<ViewItem>(ViewItem.EmptyItem)
    val progressItem: LiveData<ViewItem> = progress

    val navigationEvents = SingleLiveEvent<PasswordResetNavigation>()
    val hideKeyboardEvents = SingleLiveEvent<Unit>()

    fun onNameEdited() {
        nameError.value = null
    }

    fun onPrimaryClick() {
        clickFilter.invokeThrottled {
            // Surrounding spaces never reach validation or the request: an entry with a leading
            // and a trailing space is checked and sent without them, and a null field becomes an
            // empty string.
            val email = nameText.value.orEmpty().trim()
            if (!validator.isValidEmail(email)) {
                nameError.value = R.string.ev_error_message_invalid_email
                // This leaves only the lambda, so an invalid address neither shows progress nor
                // sends anything.
                return@invokeThrottled
            }
            hideKeyboardEvents.value = Unit
            progress.value = ViewItem.ProgressItem()
            viewModelScope.launch {
                resetPassword.submit(email)
                    .onSuccess {
                        progress.value = ViewItem.EmptyItem
                        navigationEvents.value = PasswordResetNavigation.Mail
                    }
                    .onError { progress.value = ViewStateFactory.errorState(this@FormViewModel) }
            }
        }
    }

    fun onBackClicked() {
        navigationEvents.value = PasswordResetNavigation.Back
    }

    /** The error state's only button goes back to the form. */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        // nameText still holds the address, so the user can send it again.
        progress.value = ViewItem.EmptyItem
    }

    override fun onUrlClick(url: String) {
        navigationEvents.value = PasswordResetNavigation.Deeplink(url)
    }
}
