/*
 * Turns a fetched BrimeTec query result, the current topic selection and the collapsed sections
 * into one BrimeTecData for the view. mapCatalog is the single entry point. It calls
 * mapTopicGroups for featured sections and mapSections for regular sections. Both of those build
 * each topic through mapTopic, so a topic is marked selected the same way everywhere, by matching
 * its id in selectedTopics. The mapper holds no state, and every result is rebuilt from its
 * arguments.
 */
package care.mapper

import app.landevan.GetBrimeTecQuery.BrimeTec
import app.content.CarePlanTopic
import app.favorite.state.ListItem
import app.imaging.ImageSource
import app.di12.BadgeStyle
import app.text.TextWrapper
import brimetec.BrimeTecViewState.BrimeTecContentState.BrimeTecData
import brimetec.BrimeTecViewState.BrimeTecContentState.BrimeTecData.CatalogTopicItemModel
import brimetec.BrimeTecViewState.BrimeTecContentState.BrimeTecData.FeaturedSectionItemModel
import brimetec.BrimeTecViewState.BrimeTecContentState.BrimeTecData.HeaderItemModel
import brimetec.BrimeTecViewState.BrimeTecContentState.BrimeTecData.SectionItemModel
import ui.state.ViewState

/**
 * Mapper for the Care Catalog screen
 */
internal class BrimeTecMapper {

    fun mapCatalog(
        brimeTec: BrimeTec,
        collapsedSections: List<SectionItemModel>,
        content: List<ListItem>,
        selectedTopics: List<CatalogTopicItemModel>
    ): BrimeTecData {
        val buttonTitle = brimeTec.buttonTitle
        val contentState = ViewState.Content(content)
        val featuredSectionsData = mapTopicGroups(brimeTec, selectedTopics)
        val headerData = HeaderItemModel(
            description = brimeTec.description,
            title = brimeTec.headline
        )
        // The confirm button is enabled as soon as one topic is selected, and an empty selection
        // disables it.
        val isConfirmEnabled = selectedTopics.isNotEmpty()
        // The collapsed sections are handed on as the saved section data that decides each
        // section's collapsed flag.
        val sectionsData = mapSections(brimeTec, selectedTopics, collapsedSections)
        val sectionsHeadLine = brimeTec.sectionsHeadline
        return BrimeTecData(
            buttonTitle = buttonTitle,
            contentElements = contentState,
            featuredSections = featuredSectionsData,
            headerItemModel = headerData,
            isConfirmEnabled = isConfirmEnabled,
            sections = sectionsData,
            sectionsHeadline = sectionsHeadLine
        )
    }

    /**
     * Keeps the order of featured sections and of the topics within them; a featured section
     * without topics still yields an item with an empty topic list.
     */
    private fun mapTopicGroups(
        catalog: BrimeTec,
        selectedTopics: List<CatalogTopicItemModel>
    ): List<FeaturedSectionItemModel> {
        return buildList {
            catalog.featuredSections.forEach { section ->
                add(
                    FeaturedSectionItemModel(
                        featuredSectionTopics = section.featuredSectionTopics.map {
                            mapTopic(selectedTopics, it.fragments.carePlanTopic)
                        },
                        title = section.title
                    )
                )
            }
        }
    }

    private fun mapSections(
        catalog: BrimeTec,
        selectedTopics: List<CatalogTopicItemModel>,
        savedSectionData: List<SectionItemModel>
    ): List<SectionItemModel> {
        return buildList {
            // A section counts as collapsed when any saved section has the same title, so sections
            // sharing a title share that state.
            catalog.sections.forEachIndexed { index, section ->
                val saved = savedSectionData.firstOrNull { it.title == section.title }
                // Counts the selected topics of this section only, shown as its badge
                var selectedCount = 0
                // selectedCount is filled while sectionTopics is mapped, and Kotlin evaluates
                // arguments in the written order, so sectionBadgeText sees the final count for
                // this section.
                add(
                    SectionItemModel(
                        imageUrl = ImageSource.Url(section.image),
                        isCollapsed = saved != null,
                        parentPosition = index,
                        title = section.title,
                        trackingData = section.trackingData?.fragments?.trackingData,
                        sectionTopics = section.sectionTopics.map {
                            val carePlanTopic = it.fragments.carePlanTopic
                            // A topic id listed more than once in selectedTopics is still counted
                            // once, because firstOrNull stops at the first match.
                            if (selectedTopics.firstOrNull { selectedTopic -> selectedTopic.id == carePlanTopic.id } != null) {
                                selectedCount += 1
                            }
                            mapTopic(selectedTopics, carePlanTopic)
                        },
                        sectionBadgeText = selectedCount.badgeFor()
                    )
                )
            }
        }
    }

    private fun mapTopic(
        selectedTopics: List<CatalogTopicItemModel>,
        carePlanTopic: CarePlanTopic
    ): CatalogTopicItemModel {
        return CatalogTopicItemModel(
            id = carePlanTopic.id,
            imageUrl = ImageSource.Url(carePlanTopic.image),
            isAdded = carePlanTopic.isAdded,
            isNew = carePlanTopic.isNew,
            isSelected = selectedTopics.firstOrNull { it.id == carePlanTopic.id } != null,
            title = carePlanTopic.title,
            trackingData = carePlanTopic.trackingData?.fragments?.trackingData
        )
    }

    /**
     * Example: 3 selected topics give a badge with the text "3", while 0 or a negative count gives
     * null, so no badge is shown.
     */
    private fun Int.badgeFor(): TextWrapper? {
        val count = this
        return if (count > 0) TextWrapper(BadgeStyle.selectedTopicsBadge, count.toString()) else null
    }
}
