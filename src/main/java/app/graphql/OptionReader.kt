/*
 * Function value that parses a GetSettingsQuery.Option from a ResponseReader through
 * Option.invoke.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object OptionReader : Function1<ResponseReader, GetSettingsQuery.Option> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Option = GetSettingsQuery.Option.invoke(reader)
}
