/*
 * Registers Koin factories that build each raffle use case anew on every lookup, all sharing the
 * repository bound under raffleQualifier.
 */
package app.raffle

import di.mainQualifier
import app.data.experience.AppHintController
import app.data.experience.appHintControllerQualifier
import app.data.favorite.FavoriteRepository
import app.data.favorite.favoriteRepositoryQualifier
import app.data.feedback.FeedbackRepository
import app.data.feedback.feedbackRepositoryQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import app.image.preload.ImagePreloader
import app.raffle2.RaffleRepository
import app.raffle2.raffleQualifier

/**
 * Each use case is keyed by a qualifier made from its own class, so callers must resolve it with
 * that same value.
 */
val deleteRaffleDefinition = TypeQualifier(DeleteRaffle::class)
val formInputsDefinition = TypeQualifier(GetFormInputs::class)
val raffleDefinition = TypeQualifier(GetRaffle::class)
val consentsDefinition = TypeQualifier(SaveConsents::class)
val saveFormInputsDefinition = TypeQualifier(SaveFormInputs::class)
val entryDefinition = TypeQualifier(StreamRaffleUseCase::class)

/**
 * Definitions for every qualifier used below must also be loaded, or the lookup fails when a
 * factory first runs.
 */
fun Module.install() {
	factory(deleteRaffleDefinition) { DeleteRaffle(get<RaffleRepository>(raffleQualifier)) }
	factory(formInputsDefinition) { GetFormInputs(get<RaffleRepository>(raffleQualifier)) }
	factory(raffleDefinition) { GetRaffle(get<RaffleRepository>(raffleQualifier)) }
	factory(consentsDefinition) { SaveConsents(get<RaffleRepository>(raffleQualifier)) }
	factory(saveFormInputsDefinition) { SaveFormInputs(get<RaffleRepository>(raffleQualifier)) }
	// Only this factory needs more than the raffle repository, pulling five dependencies from five
	// different qualifiers.
	factory(entryDefinition) {
		// Dependencies are resolved in this order, then passed by name.
		StreamRaffleUseCase(
			favoriteRepository = get<FavoriteRepository>(favoriteRepositoryQualifier),
			feedbackRepository = get<FeedbackRepository>(feedbackRepositoryQualifier),
			preloadImages = get<ImagePreloader>(mainQualifier),
			raffleRepository = get<RaffleRepository>(raffleQualifier),
			userExperienceRepository = get<AppHintController>(appHintControllerQualifier),
		)
	}
}
