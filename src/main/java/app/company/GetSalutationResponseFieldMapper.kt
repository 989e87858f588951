/*
 * Adapts GetSalutationQuery.Data.fromResponse to the ResponseFieldMapper interface, which
 * GetSalutationQuery.responseFieldMapper returns for parsing.
 */
package app.company

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetSalutationResponseFieldMapper : ResponseFieldMapper<GetSalutationQuery.Data> {
    override fun map(responseReader: ResponseReader): GetSalutationQuery.Data {
        return GetSalutationQuery.Data.fromResponse(responseReader)
    }
}
