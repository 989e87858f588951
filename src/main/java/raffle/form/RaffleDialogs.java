package raffle.form;

import de.braletix.app.raffle.ui.RaffleFormDialogInteractionTag;

import app.progress.state.ProgressState;
import app.text.TextWrapper;
import catchviewandroid.Drawables;
import catchviewandroid.StringIds;
import app.injection.AppController;
import progress2.ProgressViewAction;
import de.braletix.app.style.ui.progress.ProgressViewActionStyle;
import progress2.ProgressViewData;

/**
 * Builds the raffle form's dialog contents; each call creates new objects and nothing is cached.
 */
public final class RaffleDialogs {

    public static final RaffleDialogs INSTANCE = new RaffleDialogs();

    private RaffleDialogs() {
    }

    /**
     * Two-button confirmation shown with the alert illustration.
     */
    public final ProgressState.Interaction cancelDialog() {
        // The tag is the enum constant's name, so renaming a RaffleFormDialogInteractionTag
        // constant changes the tag sent with this interaction.
        String tag = RaffleFormDialogInteractionTag.CANCEL.name();
        ProgressState.Interaction interaction = new ProgressState.Interaction(new ProgressViewData(Integer.valueOf(Drawables.alertIllustration), null, new TextWrapper(AppController.cancelTitle), new TextWrapper(AppController.cancelMessage), null, new ProgressViewAction(new TextWrapper(AppController.cancelConfirm), ProgressViewActionStyle.TRANSPARENT, null), new ProgressViewAction(new TextWrapper(AppController.cancelDismiss), ProgressViewActionStyle.TRANSPARENT, null)), tag, true);
        return interaction;
    }

    /**
     * Preparation, result and confirm return bare view data without a tag. They share the
     * illustration and both actions and differ only in title and message.
     */
    public final ProgressViewData preparationDialog() {
        ProgressViewData progressViewData = new ProgressViewData(Integer.valueOf(Drawables.infoIllustration), null, new TextWrapper(AppController.preparationTitle), new TextWrapper(AppController.preparationMessage), null, new ProgressViewAction(new TextWrapper(AppController.primaryAction), ProgressViewActionStyle.TRANSPARENT, null), new ProgressViewAction(new TextWrapper(AppController.secondaryAction), ProgressViewActionStyle.TRANSPARENT, null));
        return progressViewData;
    }

    public final ProgressViewData resultDialog() {
        ProgressViewData progressViewData = new ProgressViewData(Integer.valueOf(Drawables.infoIllustration), null, new TextWrapper(AppController.resultTitle), new TextWrapper(AppController.resultMessage), null, new ProgressViewAction(new TextWrapper(AppController.primaryAction), ProgressViewActionStyle.TRANSPARENT, null), new ProgressViewAction(new TextWrapper(AppController.secondaryAction), ProgressViewActionStyle.TRANSPARENT, null));
        return progressViewData;
    }

    public final ProgressViewData confirmDialog() {
        ProgressViewData progressViewData = new ProgressViewData(Integer.valueOf(Drawables.infoIllustration), null, new TextWrapper(AppController.confirmTitle), new TextWrapper(AppController.confirmMessage), null, new ProgressViewAction(new TextWrapper(AppController.primaryAction), ProgressViewActionStyle.TRANSPARENT, null), new ProgressViewAction(new TextWrapper(AppController.secondaryAction), ProgressViewActionStyle.TRANSPARENT, null));
        return progressViewData;
    }

    public final ProgressState.Interaction notificationPermissionDialog() {
        String tag = RaffleFormDialogInteractionTag.NOTIFICATION_PERMISSION.name();
        ProgressState.Interaction interaction = new ProgressState.Interaction(new ProgressViewData(Integer.valueOf(Drawables.notificationIllustration), null, new TextWrapper(AppController.notificationTitle), new TextWrapper(AppController.notificationMessage), null, new ProgressViewAction(new TextWrapper(AppController.notificationConfirm), ProgressViewActionStyle.TRANSPARENT, null), new ProgressViewAction(new TextWrapper(AppController.notificationDismiss), ProgressViewActionStyle.TRANSPARENT, null)), tag, true);
        return interaction;
    }

    public final ProgressState.Interaction quizDialog() {
        String tag = RaffleFormDialogInteractionTag.QUIZ.name();
        // Only one action here: the second button slot is null, so this dialog offers just OK.
        ProgressViewAction progressViewAction = null;
        ProgressState.Interaction interaction = new ProgressState.Interaction(new ProgressViewData(Integer.valueOf(Drawables.quizIllustration), null, new TextWrapper(AppController.quizTitle), new TextWrapper(AppController.quizMessage), null, new ProgressViewAction(new TextWrapper(StringIds.okButton), ProgressViewActionStyle.TRANSPARENT, null), progressViewAction), tag, true);
        return interaction;
    }

    public final ProgressState.Interaction unsupportedFormatDialog() {
        String tag = RaffleFormDialogInteractionTag.UNSUPPORTED_FORMAT.name();
        // Same single-button shape as quizDialog, but with the alert illustration.
        ProgressViewAction progressViewAction = null;
        ProgressState.Interaction interaction = new ProgressState.Interaction(new ProgressViewData(Integer.valueOf(Drawables.alertIllustration), null, new TextWrapper(AppController.unsupportedFormatTitle), new TextWrapper(AppController.unsupportedFormatMessage), null, new ProgressViewAction(new TextWrapper(StringIds.okButton), ProgressViewActionStyle.TRANSPARENT, null), progressViewAction), tag, true);
        return interaction;
    }
}
