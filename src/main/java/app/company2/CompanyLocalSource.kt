/*
 * Keeps the most recently fetched company as a serialized string in SharedPreferences. It also
 * keeps that string in an in-memory state flow, which starts from the stored value when the object
 * is built.
 */
package app.company2

import android.content.SharedPreferences
import androidx.core.content.edit
import app.company.GetCompanyQuery
import io.ApolloJsonSerializer
import kotlinx.coroutines.flow.MutableStateFlow

class CompanyLocalSource(
    private val serializer: ApolloJsonSerializer,
    private val companyPrefs: SharedPreferences
) {

    private val companyFlow = MutableStateFlow(companyPrefs.getString(KEY_COMPANY, null))

    /**
     * Writes to preferences first, then updates the flow, so both hold the same serialized text.
     */
    fun saveCompany(company: GetCompanyQuery.Company) {
        val serialized = serializer.serialize(company.marshaller)
        companyPrefs.edit {
            putString(KEY_COMPANY, serialized)
        }

        companyFlow.value = serialized
    }

    companion object {
        private const val KEY_COMPANY = "KEY_COMPANY"
    }
}
