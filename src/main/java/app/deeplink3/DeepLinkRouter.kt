/*
 * Routes deep-link strings to screens, external apps, dialogs or the host's navigator. The public
 * entry point normalizes the link, checks its feature toggle, then tests an ordered chain of
 * predicates where the first match wins. Web links pass through allow-list and restriction rules
 * before going to the external browser, an in-app web page or a PDF viewer. Some branches re-enter
 * routing with a rewritten link, and unmatched links go to the navigator or fall back to an
 * awareness dialog.
 */
package app.deeplink3

import android.app.Activity
import app.auth.AuthStatusChecker
import app.awareness.AwarenessDialog
import app.common.R
import app.deeplink.ClaimIdDeepLinkChecker
import app.encoding.UriCodec
import app.extensions.isShopEmail as isObiEmail
import app.extensions.isShopUrl as isObiUrl
import app.invitation.MemberInvitationCodeParser
import logging.Logger
import app.permission4.PermissionDeepLinkResolver
import app.ui.extensions.shareText
import app.text.TextWrapper
import app.postalcode.PostalCodeValidator
import deeplink.DeepLinkNavigator as ListItem

/**
 * Turns a deep-link string into navigation. [openDeepLink] normalizes the link, dispatches it
 * to a matching handler, and opens it via the supplied [Activity]; [popUpToDeepLink] pops back
 * to a deep link on an activity that implements [ListItem].
 */
class DeepLinkRouter(
    private val appUpdater: UpdateUrlHolder,
    private val credentialsValidator: PostalCodeValidator,
    private val deepLinkExaminer: DeepLinkExaminer,
    private val deepLinkSupporter: DeepLinkSupporter,
    private val encoding: UriCodec,
    private val inquiryState: InquiryState,
    private val isAuthorized: AuthStatusChecker,
    private val isClaimIdDeepLink: ClaimIdDeepLinkChecker,
    private val mapDeepLink: DeepLinkNormalizer,
    private val parseMemberInvitationCode: MemberInvitationCodeParser,
    private val permissionDeepLinkResolver: PermissionDeepLinkResolver,
    private val webUrlRules: AllowedUrlPatternsHolder
) {

    /**
     * Opens the given [deepLink] from the current [Activity]. Logs an error when the activity
     * is null.
     */
    fun openDeepLink(currentActivity: Activity?, deepLink: String) {
        // An activity that does not implement ListItem is still used, with a null listItem, so
        // branches that rely on navigateTo either do nothing or use their fallback.
        currentActivity?.let { activity ->
            openDeepLink(activity, activity as? ListItem, deepLink)
        } ?: Logger.error("Could not open deeplink. Activity is null!")
    }

    /**
     * Pops back to the given [deepLink]. [currentActivity] must implement [ListItem];
     * otherwise an error is logged.
     */
    fun popUpToDeepLink(currentActivity: Activity?, deepLink: String, inclusive: Boolean) {
        // The error is also logged when the cast fails, because the safe cast then yields null.
        currentActivity?.let {
            (it as? ListItem)?.popUpTo(deepLink, inclusive)
        } ?: Logger.error(
            "Could not pop up to [$deepLink]. " +
                    "Activity [$currentActivity] is null or not implementing [${ListItem::class.simpleName}]!"
        )
    }

    /**
     * Branch order matters: exact matches come before prefix checks, and the generic web check
     * comes last, so a more specific predicate always wins over a broader one.
     */
    private fun openDeepLink(activity: Activity, listItem: ListItem?, deepLink: String) {
        val newDeepLink = mapDeepLink.normalize(deepLink)

        // The toggle check sees the normalized form, so a trailing slash on a toggled link does
        // not bypass it.
        if (!deepLinkExaminer.isFeatureEnabled(newDeepLink)) return

        when {
            newDeepLink == "obi-deeplink://" -> {
                // The bare scheme re-enters through the public method and is routed as the
                // discover link.
                openDeepLink(activity, "obi-deeplink://discover")
            }
            newDeepLink == "obi-deeplink://app/update" ->
                activity.openPlayStore(appUpdater.getUpdateUrl())
            newDeepLink == "obi-deeplink://internal/intro" -> activity.openStartScreen(clearTask = false)
            newDeepLink == "obi-deeplink://internal/notification_settings" ->
                activity.openNotificationSettings()
            newDeepLink == "obi-deeplink://internal/app/servicemail" -> activity.sendFeedbackEmail()
            newDeepLink == "obi-deeplink://app/supportmail" -> activity.contactSupport()
            // Because this exact match comes first, a mail link without an address opens the email
            // app rather than composing a message.
            newDeepLink == "obi-deeplink://app/mail" -> activity.openEmailApp()
            // Adjust links are caught here, before the allow-list rules that web URLs face later.
            newDeepLink.isAdjustLink() -> activity.openInExternalBrowser(newDeepLink)
            newDeepLink.isCompanyMemberInvitationLink() -> {
                openFurtherApp(newDeepLink, activity)
            }
            newDeepLink.isMailOrPhoneLink() -> activity.openInExternalBrowser(newDeepLink)
            newDeepLink.isGeoLink() -> activity.openUri(newDeepLink)
            newDeepLink.isMailWithMailAdress() ->
                newDeepLink.replace("obi-deeplink://app/mail/", "")
                    .let {
                        encoding.decode(it)
                    }
                    .let { emailAddress ->
                        activity.sendEmail(
                            if (emailAddress.isObiEmail()) {
                                emailAddress
                            } else activity.getString(R.string.default_email_address)
                        )
                    }
            newDeepLink.isClaimIdDeepLink() -> activity.openAwarenessDialogs(listOf(AwarenessDialog.Dismissed))
            newDeepLink.isShareDeepLink() -> {
                // For example, share?text=Hi%5CnYou decodes to a literal backslash-n, which
                // becomes a real newline; this pairs with the normalizer's %0A rewrite.
                newDeepLink.replace("obi-deeplink://share?text=", "")
                    .let { encoding.decode(it) }
                    .replace("\\n", "\n")
                    .let { text -> activity.shareText(TextWrapper(R.string.common_share, text)) }
            }
            // Links wrapped in the web scheme are unwrapped and decoded before the URL rules are
            // applied.
            newDeepLink.isObiSchemeUrl() -> openObiUrl(activity, listItem, newDeepLink.extractPathFromUrl())
            newDeepLink.isCallCreateInquiry() -> openCallCreateInquiry(activity, newDeepLink, listItem)
            newDeepLink.isLegalDocumentLink() -> {
                activity.openLegalDocument(newDeepLink)
            }
            newDeepLink.isPermissionLink() -> {
                activity.openPermission(listItem, newDeepLink)
            }
            newDeepLink.isWebUrl() -> openObiUrl(activity, listItem, newDeepLink)
            else -> {
                // Without a list item to handle the link, a dialog is shown instead
                listItem?.navigateTo(newDeepLink) ?: activity.openGenericLinkScreen(newDeepLink)
            }
        }
    }

    private fun Activity.openPermission(listItem: ListItem?, deepLink: String) {
        // If the resolver returns the link unchanged, it is navigated to directly, which does
        // nothing without a listItem; any rewritten link goes through the full routing again.
        val urlAfterNormalized = permissionDeepLinkResolver.resolveDeepLink(deepLink)
        if (deepLink == urlAfterNormalized) {
            listItem?.navigateTo(urlAfterNormalized)
        } else {
            openDeepLink(this, urlAfterNormalized)
        }
    }

    private fun String.isMailOrPhoneLink() =
        this.startsWith("mailto") || this.startsWith("tel")

    private fun String.isGeoLink() =
        this.startsWith("geo:")

    /**
     * A link containing the web-URL prefix loses that prefix; any other link loses the web-page
     * prefix. The remaining path is then URL-decoded.
     */
    private fun String.extractPathFromUrl(): String =
        (when {
            this.contains(DeepLinks.webUrlLink("")) -> this.replace(DeepLinks.webUrlLink(""), "")
            else -> this.replace(
                DeepLinks.webPageLink(""),
                ""
            )
        }).let { encoding.decode(it) }

    private fun openFurtherApp(deepLink: String, activity: Activity) {
        parseMemberInvitationCode.parse(deepLink).let { code ->
            activity.openBusinessAuthWithCode(code ?: "")
            if (!isAuthorized.isAuthenticated()) {
                activity.finish()
            }
        }
    }

    private fun openCallCreateInquiry(activity: Activity, newDeepLink: String, listItem: ListItem?) {
        // When inquiries are disabled, the Empty dialog is shown; when they are enabled but no
        // listItem exists, nothing happens.
        if (!inquiryState.isEnabled()) {
            activity.openAwarenessDialogs(listOf(AwarenessDialog.Empty))
        } else {
            listItem?.navigateTo(newDeepLink)
        }
    }

    private fun Activity.openGenericLinkScreen(deepLink: String) {
        Logger.error("Could not open: $deepLink")
        // Shows Pending when the app supports deep links, and otherwise a SoftUpdate dialog that
        // carries the store update URL.
        openAwarenessDialogs(
            listOf(
                if (deepLinkSupporter.supportsDeepLinks) AwarenessDialog.Pending
                else AwarenessDialog.SoftUpdate(appUpdater.getUpdateUrl())
            )
        )
    }

    private fun openObiUrl(activity: Activity, listItem: ListItem?, path: String) {
        path.let {
            if (it.startsWith("www.")) "https://$it" else it
        }.let {
            when {
                it.isWebUrlAllowed() -> activity.openInExternalBrowser(it)
                // URLs that webUrlRules reports as allowed services go to the external browser
                // first. URLs for which isObiServiceRestricted holds, or that pass the shop-URL
                // check, open in-app. All others go to the external browser.
                it.isWebUrlNotRestricted() || it.isObiUrl() -> openUrl(activity, listItem, it)
                else -> activity.openInExternalBrowser(it)
            }
        }
    }

    private fun String.isAdjustLink(): Boolean =
        startsWith("https://app.adjust.com")

    /**
     * The part after the mail prefix is decoded and must pass email validation, and the original
     * string must also carry the mail prefix.
     */
    private fun String.isMailWithMailAdress(): Boolean =
        replace("obi-deeplink://app/mail/", "")
            .let { encoding.decode(it) }.let { email ->
                startsWith("obi-deeplink://app/mail") && credentialsValidator.isValidEmail(email)
            }

    private fun String.isClaimIdDeepLink(): Boolean =
        isClaimIdDeepLink.isClaimIdDeepLink(this)

    private fun String.isShareDeepLink(): Boolean =
        startsWith("obi-deeplink://share?text=")

    private fun String.isObiSchemeUrl(): Boolean =
        startsWith(DeepLinks.webUrlLink("")) || startsWith(DeepLinks.webPageLink(""))

    private fun String.isWebUrlAllowed(): Boolean =
        webUrlRules.isAllowedObiService(this)

    private fun String.isWebUrlNotRestricted(): Boolean =
        webUrlRules.isObiServiceRestricted(this)

    private fun String.isCallCreateInquiry(): Boolean =
        startsWith("obi-deeplink://call/create-inquiry")

    /**
     * Uses a substring match, so a legal link appearing anywhere in the string counts.
     */
    private fun String.isLegalDocumentLink(): Boolean =
        DeepLinks.getLegalLinks().any { contains(it) }

    private fun String.isPdf(): Boolean =
        contains(".pdf") && endsWith(".pdf")

    private fun String.isPermissionLink(): Boolean =
        startsWith("obi-deeplink://permission/check")

    private fun String.isWebUrl(): Boolean =
        startsWith("https://") || startsWith("http://") || startsWith("www.")

    /**
     * PDFs open in the PDF viewer. Other URLs are encoded into an in-app web-page link for the
     * navigator, with the external browser as the fallback when there is no listItem.
     */
    private fun openUrl(activity: Activity, listItem: ListItem?, it: String) =
        when {
            it.isPdf() -> activity.openPdf(it)
            else ->
                listItem?.navigateTo(
                    DeepLinks.webPageLink(
                        encoding.encode(
                            it
                        )
                    )
                )
                    ?: activity.openInExternalBrowser(it)
        }
}
