package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function form of Inquiry2.invoke, for use where a reader function is required.
 */
internal object InquiryReader : Function1<ResponseReader, GetSettingsQuery.Inquiry2> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Inquiry2 = GetSettingsQuery.Inquiry2.invoke(reader)
}
