package app.inquiry6

import app.core.result.Result
import app.data.inquiry.InquiryRepository
import app.data.store.StoreRepository
import app.extensions.getOrNull
import app.gateway.model.InquiryDeepLinkParameter
import app.inquiry.form.InquiryFormData
import app.mapping2.UserMapper
import app.stores.GetFullStoreQuery
import app.user.UserRepository
import de.braletix.app.data.inquiry.model.InquiryChannel

/**
 * Use case responsible for updating the currently selected inquiry type
 * and preparing or retrieving the appropriate inquiry form data.
 *
 * This includes:
 * - Loading or creating the form for the inquiry type
 * - Applying store selection metadata
 * - Saving the form as the draft
 *
 * @property inquiryRepository Repository for reading/saving inquiry forms.
 * @property userRepository Provides the current user's store data.
 * @property storeRepository Provides full details of the selected store.
 * @property mapSelectedStore Utility to merge store data into form inputs.
 */
class SetSelectedInquiryTypeUseCase(
    private val inquiryRepository: InquiryRepository,
    private val userRepository: UserRepository,
    private val storeRepository: StoreRepository,
    private val mapSelectedStore: UserMapper,
) {
    /**
     * Only planner channels receive store data. If the user's store can't be loaded, the form is
     * returned unchanged rather than failing.
     */
    private suspend fun applyStore(inquiryFormData: InquiryFormData): InquiryFormData =
        when (inquiryFormData.inquiryType) {
            InquiryChannel.PLANNER_GARDEN,
            InquiryChannel.PLANNER_KITCHEN,
            InquiryChannel.PLANNER_BATH,
            -> {
                // Find the currently selected store
                val selectedStore = getFullStore()
                // Map additional store configuration from that store to the inquiry form fields
                if (selectedStore != null) {
                    // Merges the full store into whatever store the form already holds, which may
                    // be null.
                    inquiryFormData.withStore(
                        inquiryStore = mapSelectedStore.mapUser(inquiryFormData.store, selectedStore),
                    )
                } else {
                    inquiryFormData
                }
            }
            // Other types are returned unchanged
            InquiryChannel.MESSAGE,
            InquiryChannel.CALL,
            -> inquiryFormData
        }

    private suspend fun createDraft(
        inquiryType: InquiryChannel,
        deepLink: InquiryDeepLinkParameter,
    ): InquiryFormData {
        val form =
            when (inquiryType) {
                InquiryChannel.MESSAGE,
                InquiryChannel.CALL,
                -> {
                    // Message and call drafts carry a subject and a text, and a missing subject
                    // becomes empty. Literal backslash-n sequences in the description become real
                    // line breaks, so "a\nb" as typed in the link yields two lines.
                    InquiryFormData(
                        inquiryType = inquiryType,
                        source = deepLink.source,
                        input =
                            listOf(
                                InquiryFormData.InquiryInput.DescriptionInput(
                                    subject = deepLink.subject ?: "",
                                    description =
                                        deepLink.description
                                            ?.replace("\\n", "\n")
                                            .orEmpty(),
                                ),
                            ),
                    )
                }

                InquiryChannel.PLANNER_GARDEN,
                InquiryChannel.PLANNER_BATH,
                -> {
                    InquiryFormData(
                        inquiryType = inquiryType,
                        source = deepLink.source,
                        input =
                            listOf(
                                InquiryFormData.InquiryInput.DescriptionInput(
                                    description = deepLink.description?.replace("\\n", "\n").orEmpty(),
                                ),
                            ),
                    )
                }

                // Kitchen drafts take nothing from the deep link but its source.
                InquiryChannel.PLANNER_KITCHEN ->
                    InquiryFormData(
                        inquiryType = inquiryType,
                        source = deepLink.source,
                    )
            }
        // Store data is applied only to newly created drafts. Forms returned by getFormForType
        // skip this step.
        return applyStore(form)
    }

    /**
     * Sets the selected inquiry type, loading or creating the corresponding draft form.
     *
     * @param inquiryType The new inquiry type to activate.
     * @param deepLink The deep link used to create the draft form.
     */
    suspend fun setSelectedInquiryType(
        inquiryType: InquiryChannel,
        deepLink: InquiryDeepLinkParameter,
    ) {
        // An existing form for this type is reused, so deep link data only seeds a brand-new
        // draft. Either way, the result becomes the current draft.
        val inquiryForm =
            inquiryRepository.getFormData(inquiryType)
                ?: createDraft(inquiryType, deepLink)

        // Save the form as the current draft
        inquiryRepository.setDraft(inquiryForm)
    }

    /**
     * Retrieves the store that is currently selected by the user.
     *
     * @return A [GetFullStoreQuery.Store] or null if none is selected or it could not be loaded
     */
    private suspend fun getFullStore(): GetFullStoreQuery.Store? {
        // Any failure to load the user or the store yields null instead of an error.
        val result = userRepository.getUser()
        if (result !is Result.Success) {
            return null
        }

        val user = result.data
        // A user without a store id counts as no store selected.
        val storeId = user.store?.id ?: return null

        return storeRepository.getFullStore(
            storeId = storeId,
        ).getOrNull()
    }
}
