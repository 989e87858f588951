/*
 * Immutable screen state built from ViewState wrappers, starting as Loading. Once loaded, it holds
 * either catalog data (a header, featured sections and collapsible sections of selectable topics)
 * or an information model whose actions reuse BrimeTecAction. Updates replace the whole value
 * instead of mutating it.
 */
package brimetec

import app.content.TrackingData
import app.favorite.state.ListItem
import app.imaging.ImageSource
import app.info.InformationModel
import app.text.TextWrapper
import ui.state.ViewState

data class BrimeTecViewState(
    val contentState: ViewState<BrimeTecContentState> = ViewState.Loading,
) {

    /**
     * Because contentState is the only field, this returns the same result as copy(contentState =
     * contentState).
     */
    fun withContentState(contentState: ViewState<BrimeTecContentState>): BrimeTecViewState =
        BrimeTecViewState(contentState = contentState)

    sealed class BrimeTecContentState {

        // contentElements has its own ViewState, so that list can be loading or failed while the
        // rest of the data is already shown.
        data class BrimeTecData(
            val buttonTitle: String,
            val contentElements: ViewState<List<ListItem>>,
            val featuredSections: List<FeaturedSectionItemModel>,
            val headerItemModel: HeaderItemModel,
            val isConfirmEnabled: Boolean,
            val sections: List<SectionItemModel>,
            val sectionsHeadline: String,
        ) : BrimeTecContentState() {

            /**
             * Both strings default to empty, so an empty header can be built without arguments.
             */
            data class HeaderItemModel(
                val description: String = "",
                val title: String = "",
            )

            /**
             * parentPosition stores the section's place in its parent list, and isCollapsed
             * decides whether sectionTopics are shown.
             */
            data class SectionItemModel(
                val imageUrl: ImageSource.Url,
                val isCollapsed: Boolean,
                val sectionTopics: List<CatalogTopicItemModel>,
                val sectionBadgeText: TextWrapper?,
                val parentPosition: Int,
                val title: String,
                val trackingData: TrackingData?,
            )

            data class FeaturedSectionItemModel(
                val featuredSectionTopics: List<CatalogTopicItemModel>,
                val title: String,
            )

            /**
             * Selection and being added are separate flags, so a topic can be selected without
             * being added, and the reverse.
             */
            data class CatalogTopicItemModel(
                val id: String,
                val imageUrl: ImageSource.Url,
                val isAdded: Boolean,
                val isNew: Boolean,
                val isSelected: Boolean,
                val title: String,
                val trackingData: TrackingData?,
            )
        }

        // Its actions are BrimeTecAction values, the same type the catalog content uses.
        data class Information(
            val data: InformationModel<BrimeTecAction>
        ) : BrimeTecContentState()
    }
}
