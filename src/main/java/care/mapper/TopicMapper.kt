/*
 * Maps each added care plan topic to a HeaderViewModel in the same order. It formats each creation
 * date through the injected DateFormatter and attaches the same TopicListener to every item.
 */
package care.mapper

import app.landevan.AddedCarePlanTopicsQuery.AddedCarePlanTopic
import app.time.DateFormatter
import app.topics.HeaderViewModel
import app.topics.HeaderViewModel.TopicListener

class TopicMapper(
    private val dateTimeMapper: DateFormatter
) {

    fun mapTopics(
        topics: List<AddedCarePlanTopic>,
        listener: TopicListener
    ): List<HeaderViewModel> {
        return topics.map {
            HeaderViewModel(
                id = it.id,
                image = it.image,
                title = it.title,
                createdAt = dateTimeMapper.formatDate(it.createdAt),
                trackingData = it.trackingData?.fragments?.trackingData,
                listener = listener
            )
        }
    }
}
