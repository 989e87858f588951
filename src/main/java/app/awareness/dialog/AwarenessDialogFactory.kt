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

/**
 * Every builder sets interactionTag to the name of an AwarenessDialogInteractionTag constant.
 * AwarenessDialogsViewModel.onInteraction maps it back with valueOf, which throws
 * IllegalArgumentException for any other string, so keep tags as enum names.
 */
object AwarenessDialogFactory {

    fun claimIdNotUsableDialog(): ProgressState.Interaction {
        val data = ProgressViewData(
            headerImage = CatchViewDrawables.snail,
            header = TextWrapper(ErrorMessages.claimIdUnavailable),
            message = TextWrapper(ErrorMessages.missingSession),
            action = ProgressViewAction(TextWrapper(StringIds.continueActionLabel)),
        )
        return ProgressState.Interaction(
            data = data,
            interactionTag = AwarenessDialogInteractionTag.CLAIM_ID_NOT_USABLE.name,
        )
    }

    fun deepLinkErrorDialog(): ProgressState.Interaction {
        val data = ProgressViewData(
            headerImage = CatchViewDrawables.unamused_bird,
            header = TextWrapper(StringIds.loadingError),
            message = TextWrapper(StringIds.featureUnavailableMsg),
            action = ProgressViewAction(TextWrapper(StringIds.continueActionLabel)),
        )
        return ProgressState.Interaction(data, interactionTag = AwarenessDialogInteractionTag.DEEP_LINK_ERROR.name)
    }

    /**
     * Both this and softUpdateDialog carry two actions, and both tags lead to
     * DialogAction.PlayStore in the view model.
     */
    fun featureRequiresSoftUpdateDialog(): ProgressState.Interaction {
        val data = ProgressViewData(
            headerImage = CatchViewDrawables.unamused_bird_version_1,
            header = TextWrapper(ErrorMessages.featureRequiresVersionMsg),
            message = TextWrapper(ErrorMessages.featureRequiresVersionInfo),
            action = ProgressViewAction(TextWrapper(ErrorMessages.laterActionLabel)),
            secondaryAction = ProgressViewAction(
                label = TextWrapper(ErrorMessages.updateActionLabel),
            ),
        )
        return ProgressState.Interaction(
            data,
            interactionTag = AwarenessDialogInteractionTag.FEATURE_REQUIRES_SOFT_UPDATE.name,
        )
    }

    fun forceUpdateDialog(): ProgressState.Interaction {
        val data = ProgressViewData(
            headerImage = CatchViewDrawables.strict_chicken,
            header = TextWrapper(ErrorMessages.updateMandatory),
            message = TextWrapper(ErrorMessages.updateLatestVersionInfo),
            action = ProgressViewAction(TextWrapper(ErrorMessages.playStoreActionLabel)),
        )
        // This is the only dialog built with isCancelable = false.
        return ProgressState.Interaction(
            data,
            interactionTag = AwarenessDialogInteractionTag.FORCE_UPDATE.name,
            isCancelable = false,
        )
    }

    /**
     * Shown for AwarenessDialog.Empty, right after the empty-dialogs event is tracked.
     */
    fun inquiryDisabledDialog(): ProgressState.Interaction {
        val data = ProgressViewData(
            headerImage = ErrorIcons.INQUIRY_DISABLED,
            header = TextWrapper(ErrorMessages.unavailable),
            message = TextWrapper(ErrorMessages.emptyAvailability),
            action = ProgressViewAction(TextWrapper(ErrorMessages.emptyAvailabilityAction)),
        )
        return ProgressState.Interaction(
            data,
            interactionTag = AwarenessDialogInteractionTag.INQUIRY_DISABLED.name,
        )
    }

    /**
     * Shared by AwarenessDialog.Closed and AwarenessDialog.Hidden.
     */
    fun enableNotificationsDialog(): ProgressState.Interaction {
        val data = ProgressViewData(
            headerImage = CatchViewDrawables.curious_bird,
            header = TextWrapper(ErrorMessages.closedAvailability),
            message = TextWrapper(ErrorMessages.closedAvailabilityInfo),
            action = ProgressViewAction(TextWrapper(StringIds.notificationChoiceSettings)),
            secondaryAction = ProgressViewAction(TextWrapper(StringIds.denyActionLabel)),
        )
        return ProgressState.Interaction(
            data,
            interactionTag = AwarenessDialogInteractionTag.ENABLE_NOTIFICATIONS.name,
        )
    }

    fun softUpdateDialog(): ProgressState.Interaction {
        val data = ProgressViewData(
            headerImage = CatchViewDrawables.unamused_bird_version_1,
            header = TextWrapper(ErrorMessages.newVersionAvailable),
            message = TextWrapper(ErrorMessages.updateAvailableInfo),
            action = ProgressViewAction(TextWrapper(ErrorMessages.doubtActionLabel)),
            secondaryAction = ProgressViewAction(TextWrapper(ErrorMessages.newAppVersionActionLabel)),
        )
        return ProgressState.Interaction(
            data,
            interactionTag = AwarenessDialogInteractionTag.SOFT_UPDATE.name,
        )
    }

    /**
     * Header, message and button text are the alert's own title, message and buttonTitle, passed
     * as arguments to StringIds.placeholder rather than fixed resources.
     */
    fun statusAlertDialog(info: StatusAlertInfo): ProgressState.Interaction {
        val data = ProgressViewData(
            headerImage = CatchViewDrawables.weather_underground,
            header = TextWrapper(StringIds.placeholder, arrayOf(info.title)),
            message = TextWrapper(StringIds.placeholder, arrayOf(info.message)),
            action = ProgressViewAction(TextWrapper(StringIds.placeholder, arrayOf(info.buttonTitle))),
        )
        return ProgressState.Interaction(
            data,
            interactionTag = AwarenessDialogInteractionTag.STATUS_ALERT.name,
        )
    }
}
