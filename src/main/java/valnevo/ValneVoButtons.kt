/*
 * Builds the two result items shown after a send: an error item with primary and secondary
 * actions, and a success item with one action. Each item routes its clicks to the listener it is
 * given.
 */
package valnevo

import app.resources2.FragmentConsentBinding
import di.CatchViewDrawables
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewItemFactory
import progress.ViewStateFactory

/**
 * These tag strings are matched literally in ValneVoViewModel.onButtonClick. If a tag is
 * renamed on one side only, its button silently does nothing.
 */
object ValneVoButtons {
    fun createErrorButton(listener: ProgressButtonItemModel): ViewItem.InteractionItem {
        // Both error actions go to the same listener. The view model sends again on the primary
        // tag and resets state to empty on the secondary one.
        return ViewStateFactory.createErrorItem(
            action1Tag = "send_net_promoter_score_error_primary",
            action2Tag = "send_net_promoter_score_error_secondary",
            listener = listener
        )
    }

    fun createSuccessButton(listener: ProgressButtonItemModel): ViewItem.InteractionItem {
        return ViewItemFactory.createInteractionItem(
            iconLarge = CatchViewDrawables.successIcon,
            header = FragmentConsentBinding.successHeader,
            description = FragmentConsentBinding.successDescription,
            action1Label = FragmentConsentBinding.successAction,
            action1Tag = "send_net_promoter_score_success_primary",
            listener = listener
        )
    }
}
