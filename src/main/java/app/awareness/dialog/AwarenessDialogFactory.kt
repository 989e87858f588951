/*
 * Builds the ProgressState.Interaction for each awareness dialog. Every function fills a
 * ProgressViewData with an icon, title, message and one or two actions, then tags it with the name
 * of an AwarenessDialogInteractionTag constant. AwarenessDialogsViewModel picks the builder that
 * matches the head of its sorted dialog list. When the user taps, it turns the tag back into the
 * enum with valueOf to decide what happens, so each tag must stay an exact constant name. The
 * object holds no state, and each call constructs a new instance.
 */
package app.awareness.dialog

import app.errors.ErrorIcons
import app.errors.ErrorMessages
import progress2.ProgressViewAction
import progress2.ProgressViewData
import app.progress.state.ProgressState
import app.text.TextWrapper
import de.braletix.app.awareness.AwarenessDialogInteractionTag
import de.braletix.app.data.statusalert.model.StatusAlertInfo
import di.CatchViewDrawables
import di.StringIds

object AwarenessDialogFactory {

    /**
     * Built for AwarenessDialog.Dismissed; its CLAIM_ID_NOT_USABLE tag makes the view model run
     * updateState again after a tap instead of emitting a DialogAction.
     */
    fun claimIdNotUsableDialog(): ProgressState.Interaction {
        val data = ProgressViewData(
            icon = CatchViewDrawables.snail,
            title = TextWrapper(ErrorMessages.claimIdUnavailable),
            message = TextWrapper(ErrorMessages.missingSession),
            primaryAction = ProgressViewAction(TextWrapper(StringIds.continueActionLabel)),
        )
        return ProgressState.Interaction(
            data = data,
            interactionTag = AwarenessDialogInteractionTag.CLAIM_ID_NOT_USABLE.name,
        )
    }

    /**
     * Built for AwarenessDialog.Pending; like the claim-id dialog it has only a continue action,
     * and its tag leads the view model to run updateState again.
     */
    fun deepLinkErrorDialog(): ProgressState.Interaction {
        val data = ProgressViewData(
            icon = CatchViewDrawables.unamused_bird,
            title = TextWrapper(StringIds.loadingError),
            message = TextWrapper(StringIds.featureUnavailableMsg),
            primaryAction = ProgressViewAction(TextWrapper(StringIds.continueActionLabel)),
        )
        return ProgressState.Interaction(data, interactionTag = AwarenessDialogInteractionTag.DEEP_LINK_ERROR.name)
    }

    /**
     * Has two actions: the primary carries the later label and the secondary the update label. The
     * FEATURE_REQUIRES_SOFT_UPDATE tag makes the view model emit DialogAction.PlayStore with the
     * dialog's targetUrl.
     */
    fun featureRequiresSoftUpdateDialog(): ProgressState.Interaction {
        val data = ProgressViewData(
            icon = CatchViewDrawables.unamused_bird_version_1,
            title = TextWrapper(ErrorMessages.featureRequiresVersionMsg),
            message = TextWrapper(ErrorMessages.featureRequiresVersionInfo),
            primaryAction = ProgressViewAction(TextWrapper(ErrorMessages.laterActionLabel)),
            secondaryAction = ProgressViewAction(
                title = TextWrapper(ErrorMessages.updateActionLabel),
            ),
        )
        return ProgressState.Interaction(
            data,
            interactionTag = AwarenessDialogInteractionTag.FEATURE_REQUIRES_SOFT_UPDATE.name,
        )
    }

    /**
     * The only builder that passes cancelable = false; every other builder leaves the Interaction
     * default in place. Its FORCE_UPDATE tag routes a tap to DialogAction.PlayStore.
     */
    fun forceUpdateDialog(): ProgressState.Interaction {
        val data = ProgressViewData(
            icon = CatchViewDrawables.strict_chicken,
            title = TextWrapper(ErrorMessages.updateMandatory),
            message = TextWrapper(ErrorMessages.updateLatestVersionInfo),
            primaryAction = ProgressViewAction(TextWrapper(ErrorMessages.playStoreActionLabel)),
        )
        return ProgressState.Interaction(
            data,
            interactionTag = AwarenessDialogInteractionTag.FORCE_UPDATE.name,
            cancelable = false,
        )
    }

    /**
     * Uses an ErrorIcons icon instead of a CatchViewDrawables one. The view model tracks an
     * emptyDialogs event each time it builds this dialog for AwarenessDialog.Empty.
     */
    fun inquiryDisabledDialog(): ProgressState.Interaction {
        val data = ProgressViewData(
            icon = ErrorIcons.INQUIRY_DISABLED,
            title = TextWrapper(ErrorMessages.unavailable),
            message = TextWrapper(ErrorMessages.emptyAvailability),
            primaryAction = ProgressViewAction(TextWrapper(ErrorMessages.emptyAvailabilityAction)),
        )
        return ProgressState.Interaction(
            data,
            interactionTag = AwarenessDialogInteractionTag.INQUIRY_DISABLED.name,
        )
    }

    /**
     * Built for both AwarenessDialog.Closed and AwarenessDialog.Hidden; its tag makes the view
     * model emit DialogAction.EnableNotifications.
     */
    fun enableNotificationsDialog(): ProgressState.Interaction {
        val data = ProgressViewData(
            icon = CatchViewDrawables.curious_bird,
            title = TextWrapper(ErrorMessages.closedAvailability),
            message = TextWrapper(ErrorMessages.closedAvailabilityInfo),
            primaryAction = ProgressViewAction(TextWrapper(StringIds.notificationChoiceSettings)),
            secondaryAction = ProgressViewAction(TextWrapper(StringIds.denyActionLabel)),
        )
        return ProgressState.Interaction(
            data,
            interactionTag = AwarenessDialogInteractionTag.ENABLE_NOTIFICATIONS.name,
        )
    }

    /**
     * Shares its icon with the feature-update dialog; the SOFT_UPDATE tag routes a tap to
     * DialogAction.PlayStore, as the other update tags do.
     */
    fun softUpdateDialog(): ProgressState.Interaction {
        val data = ProgressViewData(
            icon = CatchViewDrawables.unamused_bird_version_1,
            title = TextWrapper(ErrorMessages.newVersionAvailable),
            message = TextWrapper(ErrorMessages.updateAvailableInfo),
            primaryAction = ProgressViewAction(TextWrapper(ErrorMessages.doubtActionLabel)),
            secondaryAction = ProgressViewAction(TextWrapper(ErrorMessages.newAppVersionActionLabel)),
        )
        return ProgressState.Interaction(
            data,
            interactionTag = AwarenessDialogInteractionTag.SOFT_UPDATE.name,
        )
    }

    /**
     * Unlike the other builders, this one takes its text from the StatusAlertInfo at run time.
     * Each string goes in as the format argument of StringIds.placeholder rather than as its own
     * resource id. The view model calls this only when info is non-null.
     */
    fun statusAlertDialog(info: StatusAlertInfo): ProgressState.Interaction {
        val data = ProgressViewData(
            icon = CatchViewDrawables.weather_underground,
            title = TextWrapper(StringIds.placeholder, arrayOf(info.title)),
            message = TextWrapper(StringIds.placeholder, arrayOf(info.message)),
            primaryAction = ProgressViewAction(TextWrapper(StringIds.placeholder, arrayOf(info.buttonTitle))),
        )
        return ProgressState.Interaction(
            data,
            interactionTag = AwarenessDialogInteractionTag.STATUS_ALERT.name,
        )
    }
}
