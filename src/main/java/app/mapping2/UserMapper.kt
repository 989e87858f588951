/*
 * Keeps an existing current store unchanged, and only when it is null builds a new inquiry store
 * from the fetched user store's fields.
 */
package app.mapping2

import app.inquiry.form.InquiryStore
import app.stores.GetFullStoreQuery

class UserMapper {
    fun mapUser(current: InquiryStore?, userStore: GetFullStoreQuery.Store): InquiryStore {
        return when (current) {
            null -> InquiryStore(
                id = userStore.id,
                city = userStore.city,
                name = userStore.name,
                street = userStore.street,
                zip = userStore.zip
            )
            else -> current
        }
    }
}
