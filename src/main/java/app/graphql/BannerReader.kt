/*
 * Function value that hands a ResponseReader to Banner.invoke and returns the parsed Banner.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object BannerReader : Function1<ResponseReader, GetSettingsQuery.Banner> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Banner = GetSettingsQuery.Banner.invoke(reader)
}
