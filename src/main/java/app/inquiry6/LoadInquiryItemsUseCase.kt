/*
 * Loads selectable appointment dates for the current draft. Planner channels fetch the chosen
 * store's appointments for the matching room category, calls use the call appointment dates, and
 * message drafts or a missing draft yield typed errors. loadInquiryItems reads the draft and
 * dispatches, and loadStoreItems requires a store on the form.
 */
package app.inquiry6

import app.content.InquiryDate
import app.core.result.Result
import app.data.inquiry.InquiryRepository
import app.inquiry.form.InquiryFormData
import de.braletix.app.data.graphql.type.RoomCategory
import de.braletix.app.data.inquiry.model.InquiryChannel
import de.braletix.app.inquiry.domain.NoInquiryFormData
import de.braletix.app.inquiry.domain.NoInquiryStore
import de.braletix.app.inquiry.domain.WrongInquiryType

/**
 * Loads inquiry items for the currently selected inquiry.
 *
 * @param repository Repository to fetch appointments and inquiry data.
 */
class LoadInquiryItemsUseCase(
    private val repository: InquiryRepository,
) {
    private suspend fun loadStoreItems(inquiryFormData: InquiryFormData): Result<List<InquiryDate>> {
        // Check is store selected
        val store =
            inquiryFormData.store
                ?: return Result.Error(NoInquiryStore.instance)

        // The room category is derived from the channel's raw value, so planner channel raw values
        // must line up with RoomCategory raw values.
        val roomCategory = RoomCategory.fromRawValue(inquiryFormData.inquiryType.rawValue)

        return repository.fetchStoreAppointments(store.id, roomCategory)
    }

    /**
     * Loads appointments based on the type of the current inquiry.
     */
    suspend fun loadInquiryItems(): Result<List<InquiryDate>> {
        val inquiryFormData =
            repository.currentDraft()
                ?: return Result.Error(NoInquiryFormData.instance)

        return when (inquiryFormData.inquiryType) {
            InquiryChannel.PLANNER_BATH,
            InquiryChannel.PLANNER_GARDEN,
            InquiryChannel.PLANNER_KITCHEN,
            -> loadStoreItems(inquiryFormData)

            InquiryChannel.CALL -> repository.getCallAppointmentDates()

            // Message inquiries have no appointment dates, so this returns WrongInquiryType
            // instead of a list.
            InquiryChannel.MESSAGE -> Result.Error(WrongInquiryType.instance)
        }
    }
}
