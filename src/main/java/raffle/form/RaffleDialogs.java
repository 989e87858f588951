/*
 * Builds the raffle form dialogs from RaffleDialogTexts strings and Drawables illustrations. Each
 * call builds a new ProgressViewData with an illustration, a title, a message, a first action and
 * possibly a second action, all using the TRANSPARENT style. The methods that return
 * ProgressState.Interaction also wrap the data with the name of a RaffleFormDialogInteractionTag
 * constant and true. The methods that return plain ProgressViewData carry no tag.
 */
package raffle.form;

import de.braletix.app.raffle.ui.RaffleFormDialogInteractionTag;

import app.progress.state.ProgressState;
import app.text.TextWrapper;
import catchviewandroid.Drawables;
import catchviewandroid.StringIds;
import app.injection.RaffleDialogTexts;
import progress2.ProgressViewAction;
import de.braletix.app.style.ui.progress.ProgressViewActionStyle;
import progress2.ProgressViewData;

public final class RaffleDialogs {

    public static final RaffleDialogs INSTANCE = new RaffleDialogs();

    private RaffleDialogs() {
    }

    /**
     * Two-action cancel dialog with the alert illustration. Its first action is labelled
     * cancelConfirm and its second cancelDismiss.
     */
    public final ProgressState.Interaction cancelDialog() {
        // name() yields the constant's identifier, so CANCEL gives the tag "CANCEL". Renaming the
        // enum constant therefore changes the tag string.
        String tag = RaffleFormDialogInteractionTag.CANCEL.name();
        return new ProgressState.Interaction(new ProgressViewData(Integer.valueOf(Drawables.alertIllustration), null, new TextWrapper(RaffleDialogTexts.cancelTitle), new TextWrapper(RaffleDialogTexts.cancelMessage), null, new ProgressViewAction(new TextWrapper(RaffleDialogTexts.cancelConfirm), ProgressViewActionStyle.TRANSPARENT, null), new ProgressViewAction(new TextWrapper(RaffleDialogTexts.cancelDismiss), ProgressViewActionStyle.TRANSPARENT, null)), tag, true);
    }

    /**
     * Untagged dialog with the info illustration. It shares the primaryAction and secondaryAction
     * labels with resultDialog and confirmDialog, so changing those texts changes all three
     * dialogs.
     */
    public final ProgressViewData preparationDialog() {
        return new ProgressViewData(Integer.valueOf(Drawables.infoIllustration), null, new TextWrapper(RaffleDialogTexts.preparationTitle), new TextWrapper(RaffleDialogTexts.preparationMessage), null, new ProgressViewAction(new TextWrapper(RaffleDialogTexts.primaryAction), ProgressViewActionStyle.TRANSPARENT, null), new ProgressViewAction(new TextWrapper(RaffleDialogTexts.secondaryAction), ProgressViewActionStyle.TRANSPARENT, null));
    }

    /**
     * Same shape as preparationDialog; only the title and message texts differ.
     */
    public final ProgressViewData resultDialog() {
        return new ProgressViewData(Integer.valueOf(Drawables.infoIllustration), null, new TextWrapper(RaffleDialogTexts.resultTitle), new TextWrapper(RaffleDialogTexts.resultMessage), null, new ProgressViewAction(new TextWrapper(RaffleDialogTexts.primaryAction), ProgressViewActionStyle.TRANSPARENT, null), new ProgressViewAction(new TextWrapper(RaffleDialogTexts.secondaryAction), ProgressViewActionStyle.TRANSPARENT, null));
    }

    /**
     * Same shape as preparationDialog, with the confirm title and message.
     */
    public final ProgressViewData confirmDialog() {
        return new ProgressViewData(Integer.valueOf(Drawables.infoIllustration), null, new TextWrapper(RaffleDialogTexts.confirmTitle), new TextWrapper(RaffleDialogTexts.confirmMessage), null, new ProgressViewAction(new TextWrapper(RaffleDialogTexts.primaryAction), ProgressViewActionStyle.TRANSPARENT, null), new ProgressViewAction(new TextWrapper(RaffleDialogTexts.secondaryAction), ProgressViewActionStyle.TRANSPARENT, null));
    }

    /**
     * Uses the notification illustration and its own notificationConfirm and notificationDismiss
     * labels, not the shared primary and secondary ones.
     */
    public final ProgressState.Interaction notificationPermissionDialog() {
        String tag = RaffleFormDialogInteractionTag.NOTIFICATION_PERMISSION.name();
        return new ProgressState.Interaction(new ProgressViewData(Integer.valueOf(Drawables.notificationIllustration), null, new TextWrapper(RaffleDialogTexts.notificationTitle), new TextWrapper(RaffleDialogTexts.notificationMessage), null, new ProgressViewAction(new TextWrapper(RaffleDialogTexts.notificationConfirm), ProgressViewActionStyle.TRANSPARENT, null), new ProgressViewAction(new TextWrapper(RaffleDialogTexts.notificationDismiss), ProgressViewActionStyle.TRANSPARENT, null)), tag, true);
    }

    public final ProgressState.Interaction quizDialog() {
        String tag = RaffleFormDialogInteractionTag.QUIZ.name();
        // The second action slot is left null, so only one action is set. Its label is okButton
        // from catchviewandroid.StringIds, not a RaffleDialogTexts string.
        ProgressViewAction progressViewAction = null;
        return new ProgressState.Interaction(new ProgressViewData(Integer.valueOf(Drawables.quizIllustration), null, new TextWrapper(RaffleDialogTexts.quizTitle), new TextWrapper(RaffleDialogTexts.quizMessage), null, new ProgressViewAction(new TextWrapper(StringIds.okButton), ProgressViewActionStyle.TRANSPARENT, null), progressViewAction), tag, true);
    }

    public final ProgressState.Interaction unsupportedFormatDialog() {
        String tag = RaffleFormDialogInteractionTag.UNSUPPORTED_FORMAT.name();
        // Same single-action shape as quizDialog, with the alert illustration and an okButton
        // label, tagged UNSUPPORTED_FORMAT.
        ProgressViewAction progressViewAction = null;
        return new ProgressState.Interaction(new ProgressViewData(Integer.valueOf(Drawables.alertIllustration), null, new TextWrapper(RaffleDialogTexts.unsupportedFormatTitle), new TextWrapper(RaffleDialogTexts.unsupportedFormatMessage), null, new ProgressViewAction(new TextWrapper(StringIds.okButton), ProgressViewActionStyle.TRANSPARENT, null), progressViewAction), tag, true);
    }
}
