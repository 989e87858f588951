/*
 * Describes a score-selection row with a submit button in a feed list. submit() passes the model
 * to the ValneVoListener, which can read selectedScore and trackingData from it.
 */
package app.feed.items

import app.card.model.ValneVoItemItemModel
import app.content.TrackingData
import app.favorite.state.ListItem
import app.favorite.state.ListItem.ViewTypes

data class ValneVoItemModel(
    val position: Int,
    val id: String,
    val title: String,
    val headline: String?,
    val scores: List<ValneVoItemItemModel>,
    val minScoreTitle: String,
    val maxScoreTitle: String,
    val buttonTitle: String,
    val selectedScore: Int?,
    val trackingData: TrackingData?,
    val listener: ValneVoListener,
) : ListItem {

    /**
     * False until a score is set; since selectedScore is read-only, a changed selection means a
     * new instance.
     */
    val hasSelectedScore = selectedScore != null

    val hasHeadline = headline != null

    override val viewType: Int = ViewTypes.valneVo()

    fun submit() = listener.onSubmit(this)

    interface ValneVoListener {
        fun onSubmit(item: ValneVoItemModel)
    }
}
