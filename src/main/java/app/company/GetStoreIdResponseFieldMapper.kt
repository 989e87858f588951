/*
 * Adapts GetStoreIdQuery.Data.fromResponse to ResponseFieldMapper, which is the form
 * GetStoreIdQuery.responseFieldMapper returns.
 */
package app.company

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetStoreIdResponseFieldMapper : ResponseFieldMapper<GetStoreIdQuery.Data> {
    override fun map(responseReader: ResponseReader): GetStoreIdQuery.Data {
        return GetStoreIdQuery.Data.fromResponse(responseReader)
    }
}
