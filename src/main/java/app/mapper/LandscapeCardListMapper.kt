/*
 * Converts landscape content cards into a LandscapeCardListItemModel. Each card becomes either a
 * BackgroundImageCtaCardItemModel or a RecommendationCardItemModel. map walks the list with
 * indices and drops any card that buildCard cannot convert.
 */
package app.mapper

import app.button.style.resolveColorRes
import app.card.model.BackgroundImageCtaCardItemModel
import app.card.model.RecommendationCardItemModel
import app.content.LandscapeCardsContentElement
import app.content.mapper.ClickListener
import app.content.mapper.ScrollListener
import app.favorite.state.CardEntry
import app.feed.items.LandscapeCardListItemModel

class LandscapeCardListMapper {

    /**
     * Tries the background image CTA form first and falls back to the recommendation form only
     * when asBackgroundImageCtaCard is null. When both are null the result is null. The CTA branch
     * reads its styled link without null checks. The recommendation link is optional and yields a
     * null title and url when missing.
     */
    private fun buildCard(parentIndex: Int, rowIndex: Int, card: LandscapeCardsContentElement.Card, clickListener: ClickListener, scrollListener: ScrollListener): CardEntry? {

        return card.asBackgroundImageCtaCard?.let {
            BackgroundImageCtaCardItemModel(
                    parentIndex,
                    rowIndex,
                    it.image,
                    it.title,
                    it.description,
                    it.styledLink.fragments.styledLink.resolveColorRes(),
                    it.styledLink.fragments.styledLink.title,
                    it.styledLink.fragments.styledLink.url,
                    it.trackingData?.fragments?.trackingData,
                    clickListener,
                    scrollListener
            )

        }
                ?: card.asRecommendationCard?.let {
                    RecommendationCardItemModel(
                            parentIndex,
                            rowIndex,
                            it.icon,
                            it.image,
                            it.title,
                            it.subtitle,
                            it.description,
                            it.link?.fragments?.link?.title,
                            it.link?.fragments?.link?.url,
                            it.trackingData?.fragments?.trackingData,
                            clickListener,
                            scrollListener
                    )
                }
    }

    /**
     * Row indices come from the source list, so a dropped card leaves a gap: cards [cta, unknown,
     * recommendation] give rowIndex 0 and 2.
     */
    fun map(parentIndex: Int, cards: List<LandscapeCardsContentElement.Card>, clickListener: ClickListener, scrollListener: ScrollListener): LandscapeCardListItemModel {
        return LandscapeCardListItemModel(
                cards.mapIndexedNotNull { index, card ->

                    buildCard(parentIndex, index, card, clickListener, scrollListener)
                }
        )
    }
}
