/*
 * Function value mapping a ResponseReader to GetSettingsQuery.Descriptions through
 * Descriptions.invoke.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object DescriptionsReader : Function1<ResponseReader, GetSettingsQuery.Descriptions> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Descriptions = GetSettingsQuery.Descriptions.invoke(
        reader)
}
