/*
 * Function value that parses GetSettingsQuery.Features from a ResponseReader through
 * Features.invoke.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object FeaturesReader : Function1<ResponseReader, GetSettingsQuery.Features> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Features = GetSettingsQuery.Features.invoke(reader)
}
