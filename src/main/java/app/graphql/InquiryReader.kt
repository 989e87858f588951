package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function form of Inquiry.invoke, for use where a reader function is required.
 */
internal object InquiryReader : Function1<ResponseReader, GetSettingsQuery.Inquiry> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Inquiry = GetSettingsQuery.Inquiry.invoke(reader)
}
