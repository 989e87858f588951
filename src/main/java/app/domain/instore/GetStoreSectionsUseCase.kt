/*
 * Builds the data for in-store section browsing. execute first asks the user repository for the
 * store id, then resumeIntention picks one of three loaders by intention kind. Each loader queries
 * the in-store repository and maps the result into DrilldownData with its own title. A search also
 * asks for a refresh of the searched section.
 */
package app.domain.instore

import logging.Logger
import app.core.result.Result as Result2
import app.instore.state.DrilldownData
import app.text.TextWrapper
import app.user.UserRepository
import de.braletix.app.domain.instore.intention.DrilldownIntention
import di.StringIds
import instore.InstoreRepository
import titles.TitleIds

class GetStoreSectionsUseCase(
    private val instoreRepository: InstoreRepository,
    private val userRepository: UserRepository
) {

    /**
     * As an expression, the when must cover every intention kind, and only the search branch uses
     * storeId.
     */
    private suspend fun resumeIntention(
        storeId: String,
        intention: DrilldownIntention
    ): Result2<DrilldownData> {
        return when (intention) {
            DrilldownIntention.AllCategories -> loadSections()
            is DrilldownIntention.Section -> loadSection(intention.sectionId)
            is DrilldownIntention.Search -> loadSearchResults(storeId, intention.searchTerm)
        }
    }

    // ========== Core Business Logic (distinct operations) ==========

    private suspend fun loadSections(): Result2<DrilldownData> {
        return instoreRepository.getStoreSections()
            .map { sections ->
                DrilldownData(
                    title = TextWrapper(StringIds.ALL_SECTIONS_TITLE),
                    sections = sections
                )
            }
    }

    private suspend fun loadSection(sectionId: String): Result2<DrilldownData> {
        // The section's own name fills the title, and its child sections become the list shown.
        return instoreRepository.getCurrentSection(sectionId).map {
            DrilldownData(
                title = TextWrapper(StringIds.SECTION_TITLE, it.name),
                sections = it.sections
            )
        }
    }

    private suspend fun loadSearchResults(
        storeId: String,
        searchTerm: String
    ): Result2<DrilldownData> {
        // The search term is passed first and the store id second. The refresh runs only after a
        // successful lookup and does not change the returned data.
        return instoreRepository
            .getSectionsForStoreCategory(searchTerm, storeId)
            .alsoOnSuccess {
                // Failures of the refresh are only logged; the search result is kept
                instoreRepository
                    .refreshSection(searchTerm)
                    .onError { Logger.sink.log(it.toString()) }
            }
            .map { results ->
                DrilldownData(
                    title = TextWrapper(TitleIds.SEARCH),
                    sections = results
                )
            }
    }

    // ========== Entry Point: resolve the store, then dispatch by intention ==========
    suspend fun execute(intention: DrilldownIntention): Result2<DrilldownData> {
        // The intention is resolved inside flatMap, so it runs on the result of the store id
        // lookup.
        return userRepository.getStoreId()
            .flatMap { storeId ->
                resumeIntention(storeId, intention)
            }
    }
}
