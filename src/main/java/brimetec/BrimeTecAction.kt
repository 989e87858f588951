/*
 * Sealed hierarchy of user events for the catalog screen, split into visibility reports, item
 * edits and clicks so a handler can match each group exhaustively with when. Item edits carry the
 * whole item model, not just an id.
 */
package brimetec

import brimetec.BrimeTecViewState.BrimeTecContentState.BrimeTecData.CatalogTopicItemModel
import brimetec.BrimeTecViewState.BrimeTecContentState.BrimeTecData.SectionItemModel

sealed class BrimeTecAction {

    sealed class VisibilityAction : BrimeTecAction() {

        /**
         * Identifies the visible content element by list position rather than by model.
         */
        data class ContentElementVisible(val itemModelIndex: Int) : VisibilityAction()
        data class TopicElementVisible(val itemModel: CatalogTopicItemModel) : VisibilityAction()
    }

    sealed class ItemChangeAction : BrimeTecAction() {

        data class CollapseChange(val itemModel: SectionItemModel) : ItemChangeAction()
        data class OptionChange(val itemModel: CatalogTopicItemModel) : ItemChangeAction()
    }

    sealed class ClickAction : BrimeTecAction() {

        object BackClick : ClickAction()
        object ConfirmClick : ClickAction()
        object RetryClick : ClickAction()
        /**
         * The target URL travels as a raw string.
         */
        data class LinkClick(val url: String) : ClickAction()
    }

}
