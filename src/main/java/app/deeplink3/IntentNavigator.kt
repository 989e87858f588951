/*
 * Gathers the app's navigation entry points as extension functions on Context, Activity and
 * Fragment; each builds an Intent and starts it. Many in-app screens are targeted by a fully
 * qualified class-name string through setClassName rather than a class reference. Others come from
 * Koin-injected intent providers, or from system actions such as settings, mail and view. Many
 * external targets are checked with resolveActivity first, falling back to a toast, a log line or
 * another target. The IntentNavigator object at the end forwards to a subset of these functions,
 * taking the activity as a parameter.
 */
package app.deeplink3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.awareness.AwarenessDialog
import app.country3.CountryCodeProvider
import app.country3.countryCodeProviderQualifier
import app.di15.ServiceKeys
import app.extensions.requireComponentCallbacks
import app.extensions.showToast
import app.info2.AppInfo
import app.navigation.FeatureIntentProvider
import app.navigation.FeatureQualifiers
import app.navigation.ScreenIntentProvider
import app.resources.R
import de.braletix.app.data.attachment.model.Attachment
import de.braletix.app.data.graphql.type.CountryCode
import de.braletix.app.data.onboarding.model.OnboardingStep
import de.braletix.app.shared.gallery.GalleryMenuConfiguration
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import org.koin.android.ext.android.inject
import timber.log.Timber

//region Authentication

fun Context.openBusinessAuth() {

    // NEW_TASK together with CLEAR_TASK makes the auth screen the only activity in a fresh task,
    // dropping the existing back stack. The start-screen extra carries LocalFavoriteSource.Option.
    val intent = Intent().apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        setClassName(this@openBusinessAuth, "de.braletix.app.auth.business.BusinessAuthActivity")
        putExtra("KEY_BUSINESS_AUTH_START_SCREEN", LocalFavoriteSource.Option)
    }

    startActivity(intent)
}

/**
 * Same target as openBusinessAuth, but the code travels inside the start-screen extra. Only
 * NEW_TASK is set, so the existing stack is kept beneath the auth screen; NEW_TASK is also what
 * lets a non-Activity Context start an activity.
 */
fun Context.openBusinessAuthWithCode(code: String) {
    val intent = Intent().apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        setClassName(this@openBusinessAuthWithCode, "de.braletix.app.auth.business.BusinessAuthActivity")
        putExtra("KEY_BUSINESS_AUTH_START_SCREEN", LocalFavoriteSource.Code(code))
    }

    startActivity(intent)
}

//endregion

//region Dialogs

fun Activity.openAwarenessDialogs(dialogs: List<AwarenessDialog>) {
    val intent = Intent().apply {
        // The list is copied into an ArrayList because Intent.putExtra has no List overload, and
        // ArrayList is Serializable.
        putExtra("EXTRA_AWARENESS_DIALOGS", ArrayList(dialogs))
        setClassName(this@openAwarenessDialogs, "de.braletix.app.awareness.AwarenessDialogsActivity")
    }
    startActivity(intent)
    // Passing zero for both animations suppresses the transition, so the dialogs screen appears
    // without a slide.
    overridePendingTransition(0, 0)
}

//endregion

//region Onboarding

/**
 * The boolean parameter will add the FLAG_ACTIVITY_CLEAR_TASK
 */
fun Activity.startOnboarding(intention: OnboardingIntention, clearTask: Boolean = false) {
    // Only the first matching step in this priority order starts a screen. An intention containing
    // STORE_SELECTION goes to store search even if it also holds the other steps. The whole
    // intention is passed on unchanged, and one with none of the three steps only logs a warning.
    when {
        intention.steps.contains(OnboardingStep.STORE_SELECTION) -> startStoreSearch(intention, clearTask)

        intention.steps.contains(OnboardingStep.HOME_CONDITIONS) -> startEvvoLia(intention, clearTask)

        intention.steps.contains(OnboardingStep.USER_INTEREST) -> startUserInterest(intention, clearTask)

        else -> Timber.w("Onboarding can not be started, as no step is provided!")
    }
}

fun Activity.startUserInterest(intention: OnboardingIntention, clearTask: Boolean = false) {
    val intent = Intent().apply {
        putExtra("intention", intention)
        // addFlags is used rather than assigning flags, so clearTask = true yields NEW_TASK |
        // CLEAR_TASK and false yields NEW_TASK alone.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (clearTask) {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        setClassName(this@startUserInterest, "de.braletix.app.userinterest.ui.UserInterestActivity")
    }

    startActivity(intent)
    overridePendingTransition(0, 0)
}

/**
 * Same extra, flag and animation handling as startUserInterest, aimed at a different screen.
 */
fun Activity.startEvvoLia(intention: OnboardingIntention, clearTask: Boolean = false) {
    val intent = Intent().apply {
        putExtra("intention", intention)

        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (clearTask) {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        setClassName(this@startEvvoLia, "de.braletix.app.evvolia.ui.EvvoLiaSelectionActivity")
    }

    startActivity(intent)
    overridePendingTransition(0, 0)
}

/**
 * Unlike the other onboarding starters, intention may be null and clearTask has no default. With
 * null, no intention extra is put at all.
 */
fun Activity.startStoreSearch(intention: OnboardingIntention?, clearTask: Boolean) {
    val intent = Intent().apply {
        intention?.let {
            putExtra("intention", intention)
        }

        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (clearTask) {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        setClassName(this@startStoreSearch, "de.braletix.app.storesearch.ui.StoreSearchActivity")
    }

    startActivity(intent)
    overridePendingTransition(0, 0)
}

//endregion

//region Legal

fun Context.openLicense() {
    val intent = Intent().apply {
        setClassName(this@openLicense, "de.braletix.app.legal.license.LicenseActivity")
        // MISSING_CONSENT is false here, while openStartScreenWithMissingConsent puts the same key
        // as true.
        putExtra("MISSING_CONSENT", false)
    }
    startActivity(intent)
}

fun Activity.openLegalDocument(deepLink: String) {
    val intent = Intent().apply {
        setClassName(this@openLegalDocument, "de.braletix.app.legal.document.LegalDocumentActivity")
        // The deep link string is passed unparsed under EXTRA_LEGAL_ID.
        putExtra("EXTRA_LEGAL_ID", deepLink)
    }
    startActivity(intent)
}

//endregion

//region Settings / Contact Support

fun Activity.openNotificationSettings() {
    val intent = Intent().apply {
        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        // Both the raw app_package/app_uid keys and Settings.EXTRA_APP_PACKAGE are supplied. The
        // raw keys are the form older Android releases read, and the constant is the form newer
        // ones read.
        putExtra("app_package", packageName)
        putExtra("app_uid", applicationInfo.uid)
        putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    }

    // Without the resolveActivity check, a device lacking this settings screen would make
    // startActivity throw ActivityNotFoundException; here it only logs.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }

    else {
        Timber.e("Notification settings couldn't be opened")
    }
}

fun Activity.openAppSettings() {
    val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package: URI with this app's package name selects this app's details page.
        data = Uri.fromParts("package", packageName, null)
        addCategory(Intent.CATEGORY_DEFAULT)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }

    else {
        Timber.e("Detail settings couldn't be opened")
    }
}

//endregion

// region Start activities

fun Activity.startFeatureActivity(clearTask: Boolean = true, route: String? = null, bundle: Bundle? = null) {
    // Koin's inject is lazy, so the provider is resolved by qualifier when startActivity first
    // reads it. clearTask defaults to true, unlike the onboarding starters, and route and bundle
    // are forwarded as given, null included.
    val featureIntentProvider: FeatureIntentProvider by inject(FeatureQualifiers.FeatureIntentQualifier)
    startActivity(
        featureIntentProvider
            .intent(route, clearTask, bundle)
    )
}

fun Context.openStartScreen(clearTask: Boolean = true) {
    val screenIntentProvider: ScreenIntentProvider by requireComponentCallbacks().inject(FeatureQualifiers.ScreenIntentQualifier)
    startActivity(
        screenIntentProvider
            .intent(clearTask)
    )
}

/**
 * Opens the start screen and marks the consent as missing
 */
fun Context.openStartScreenWithMissingConsent() {
    val screenIntentProvider: ScreenIntentProvider by requireComponentCallbacks().inject(FeatureQualifiers.ScreenIntentQualifier)
    // clearTask is false, so the current stack stays. MISSING_CONSENT is added to the provider's
    // intent only after it is built.
    val intent = screenIntentProvider.intent(false)
    intent.putExtra("MISSING_CONSENT", true)
    startActivity(intent)
}

// endregion

//region Feedback

/**
 * Create an intent to send email to feedback with device information attached
 */
fun Activity.sendFeedbackEmail() {
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps. Recipient, subject
        // and body travel as extras instead of in the URI.
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.error_message_app_feedback_app)))
        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.error_message_app_feedback_title))
        putExtra(Intent.EXTRA_TEXT, buildDeviceInfo())
    }

    sendEmailIntent(intent)
}

/**
 * Create an intent to contact support and attach device info to email intent
 */
fun Activity.contactSupport() {
    val countryProvider: CountryCodeProvider by inject(countryCodeProviderQualifier)

    // Only CountryCode.AT picks support_mail_AT; every other code uses service_de_mail. Unlike the
    // feedback mail, no subject is set.
    val email = when (countryProvider.getCountryCode()) {
        CountryCode.AT -> getString(R.string.support_mail_AT)
        else -> getString(R.string.service_de_mail)
    }

    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        putExtra(Intent.EXTRA_TEXT, buildDeviceInfo())
    }

    sendEmailIntent(intent)
}

/**
 * Creates a default Email intent to send an email to [email] address.
 */
fun Activity.sendEmail(email: String) {
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    }

    sendEmailIntent(intent)
}

/**
 * Opens Email app from activity
 */
fun Activity.openEmailApp() {
    // makeMainSelectorActivity builds a launcher-style intent whose selector picks an app in
    // CATEGORY_APP_EMAIL. This opens the mail app itself rather than a compose screen.
    val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
        .apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    if (intent.resolveActivity(packageManager) == null) {
        showToast(R.string.error_no_mail_app_installed)
    }
    else {
        startActivity(intent)
    }
}

private fun Activity.buildDeviceInfo(): String {
    // AppInfo is resolved from Koin on each call and supplies the version name and build number.
    val appSettings: AppInfo by inject(ServiceKeys.appInfoQualifier)

    // trimIndent drops the empty first and last lines and the common four-space indent. The text
    // therefore starts with two blank lines, then the separator and four device lines with no
    // leading spaces, leaving room for the user's message above.
    return """
        
        
    ____________________________________________
    Device: ${Build.MANUFACTURER} ${Build.MODEL}
    Android OS: ${Build.VERSION.RELEASE} API: ${Build.VERSION.SDK_INT}
    App Version: ${appSettings.getVersionName()}
    App Build: ${appSettings.getBuildNumber()}
    """.trimIndent()
}

/**
 * Starts the given email intent, or shows a message if no app can handle it
 */
fun Activity.sendEmailIntent(intent: Intent) {
    // The three compose builders above all end here, so a device with no mail app gets the toast
    // instead of an ActivityNotFoundException.
    if (intent.resolveActivity(packageManager) == null) {
        showToast(R.string.error_no_mail_app_installed)
    }
    else {
        startActivity(intent)
    }
}
//endregion

//region Open external

fun Activity.openPlayStore(url: String? = null) {
    // With no url, the store link resource is formatted with this package name. The browser
    // fallback is built from the package name alone, so it points at this app's listing even when
    // a url was given. If neither intent resolves, nothing happens.
    val playStoreUrl = url ?: getString(R.string.google_play_market_link, packageName)
    val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl))

    if (playStoreIntent.resolveActivity(packageManager) != null) {
        startActivity(playStoreIntent)
    }
    else {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_store_uri_browser, packageName)))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }
}

fun Activity.openPdf(url: String) {
    // The intent asks for any viewer of application/pdf for this URL. If none is installed, the
    // same URL goes to openInExternalBrowser instead.
    val pdfIntent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "application/pdf")
    if (pdfIntent.resolveActivity(packageManager) == null) {
        openInExternalBrowser(url)
    } else {
        startActivity(pdfIntent)
    }
}

fun Activity.openUri(navQuery: String) {
    val locationIntent = Intent(Intent.ACTION_VIEW, Uri.parse(navQuery))
    // When no app handles the URI, error_application_not_found is shown instead of starting
    // anything.
    if (locationIntent.resolveActivity(packageManager) == null) {
        showToast(R.string.error_application_not_found)
    } else {
        startActivity(locationIntent)
    }
}

fun Activity.openInExternalBrowser(url: String) {
    // There is no resolveActivity check here. The catch logs any exception from building or
    // starting the intent, such as ActivityNotFoundException, so callers never see it.
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    } catch (e: Exception) {
        Timber.e("Cannot open $url externally because of $e")
    }
}

//region Chrome Custom Tabs

private fun Context.supportsCustomTabs(): Boolean {
    // Get default VIEW intent handler.
    val activityIntent = Intent()
        .setAction(Intent.ACTION_VIEW)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .setData(Uri.fromParts("https", "", null))

    // Get all apps that can handle VIEW intents.
    val packageFilters = packageManager.queryIntentActivities(activityIntent, 0)

    // Returns true as soon as any VIEW-capable app also exposes the Custom Tabs service. An empty
    // handler list gives false.
    for (info in packageFilters) {
        val customTabsIntent = Intent()
        customTabsIntent.action = "android.support.customtabs.action.CustomTabsService"
        // setPackage narrows resolveService to this one app, so a match means that browser itself
        // offers the service.
        customTabsIntent.setPackage(info.activityInfo.packageName)

        // Check if this package also resolves the Custom Tabs service.
        if (packageManager.resolveService(customTabsIntent, 0) != null) {
            return true
        }
    }
    return false
}

private fun Activity.openCustomTab(url: String) {
    // One toolbar color fills the toolbar, secondary toolbar and navigation bar in both the
    // default and the dark scheme, so the tab looks the same in dark mode.
    val toolbarColor = ContextCompat.getColor(this, R.color.custom_tab_toolbar)
    val defaultColors = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(toolbarColor)
            .setSecondaryToolbarColor(toolbarColor)
            .setNavigationBarColor(toolbarColor)
            .build()

    val builder = CustomTabsIntent.Builder()
    builder.setDefaultColorSchemeParams(
        CustomTabColorSchemeParams.Builder()
            .setToolbarColor(toolbarColor)
            .setSecondaryToolbarColor(toolbarColor)
            .setNavigationBarColor(toolbarColor)
            .build()
    )
    builder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, defaultColors)
    builder.build().run {
        // Assigning flags replaces any flags the builder set on the intent, before launchUrl
        // starts it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        launchUrl(this@openCustomTab, Uri.parse(url))
    }
}

/**
 * Will try to open link in Chrome Custom Tab, if not supported it tries to open in external Browser.
 */
fun Activity.openUrl(url: String) {
    // supportsCustomTabs queries the package manager again on every call.
    if (supportsCustomTabs()) {
        openCustomTab(url)
    }
    else {
        openInExternalBrowser(url)
    }
}

//endregion

//endregion

//region Media Gallery

fun Fragment.openMediaGallery(attachments: List<Attachment>, selectedIndex: Int, configuration: GalleryMenuConfiguration = GalleryMenuConfiguration(), requestCode: Int?) {
    // Attachments are sent as an array, and selectedIndex is passed without being compared to its
    // size.
    val intent = Intent().apply {
        putExtra("attachments", attachments.toTypedArray())
        putExtra("selectedIndex", selectedIndex)
        putExtra("menuConfiguration", configuration)
    }

    // The class name is set only while the fragment has a context. A non-null requestCode sends
    // the result back through this fragment's startActivityForResult path; otherwise the activity
    // is started plainly.
    context?.let { intent.setClassName(it, "de.braletix.app.media.ui.MediaActivity") }
    when {
        requestCode != null -> startActivityForResult(intent, requestCode)
        else -> startActivity(intent)
    }
}

//endregion

/**
 * The navigation functions above in the form that screens and observers call them.
 */
object IntentNavigator {
    fun openAwarenessDialogs(context: Activity, awareness: List<AwarenessDialog>) =
        context.openAwarenessDialogs(awareness)

    /**
     * Uses the default clearTask = false, keeping the current stack.
     */
    fun startEvvoLia(activity: Activity, intention: OnboardingIntention) = activity.startEvvoLia(intention)

    fun openBusinessAuth(activity: Activity) = activity.openBusinessAuth()

    /**
     * Uses startFeatureActivity's defaults: clear task, no route, no bundle.
     */
    fun openHome(activity: Activity) = activity.startFeatureActivity()

    fun openAppSettings(activity: Activity) = activity.openAppSettings()

    fun openNotificationSettings(activity: Activity) = activity.openNotificationSettings()

    fun openPlayStore(activity: Activity, url: String? = null) = activity.openPlayStore(url)

    /**
     * openCustomTab is private to this file, so this forwarder exposes it elsewhere. It skips the
     * support check that openUrl makes.
     */
    fun openCustomTab(activity: Activity, url: String) = activity.openCustomTab(url)

    fun openInExternalBrowser(activity: Activity, url: String) = activity.openInExternalBrowser(url)
}
