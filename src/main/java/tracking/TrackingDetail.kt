/*
 * Holds one analytics key-value pair, typed as an ACTION event unless another type is given.
 */
package tracking

import de.braletix.app.data.graphql.type.AnalyticsEventType

data class TrackingDetail(
    val type: AnalyticsEventType = AnalyticsEventType.ACTION,
    val key: String,
    val value: String
)
