/*
 * Marshals four values of a GetSettingsQuery as string input fields named appId, versionName,
 * versionCode and countryCode, in that order.
 */
package app.graphql

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class ParamsWriter(val query: GetSettingsQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeString("appId", query.appId)
        writer.writeString("versionName", query.versionName)
        writer.writeString("versionCode", query.versionCode)
        // countryCode is written as its rawValue string, not as the object itself.
        writer.writeString("countryCode", query.countryCode.rawValue)
    }
}
