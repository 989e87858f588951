/*
 * Function value that parses GetSettingsQuery.DelayedInquiryInfo from a ResponseReader by
 * delegating to DelayedInquiryInfo.invoke.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object DelayedInquiryInfoReader : Function1<ResponseReader, GetSettingsQuery.DelayedInquiryInfo> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.DelayedInquiryInfo =
        GetSettingsQuery.DelayedInquiryInfo.invoke(reader)
}
