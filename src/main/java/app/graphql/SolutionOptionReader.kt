/*
 * Function value that parses a GetSettingsQuery.Option1 from a ResponseReader via Option1.invoke.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object SolutionOptionReader : Function1<ResponseReader, GetSettingsQuery.Option1> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Option1 = GetSettingsQuery.Option1.invoke(reader)
}
