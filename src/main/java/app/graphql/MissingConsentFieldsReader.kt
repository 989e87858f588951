/*
 * Builds a ConsentAndOptInsFields from a ResponseReader through its fromResponse;
 * RegistrationFieldsReader performs the same mapping.
 */
package app.graphql

import app.content.ConsentAndOptInsFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object MissingConsentFieldsReader : Function1<ResponseReader, app.content.ConsentAndOptInsFields> {
    override fun invoke(reader: ResponseReader): ConsentAndOptInsFields = ConsentAndOptInsFields.fromResponse(reader)
}
