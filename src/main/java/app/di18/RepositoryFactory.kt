package app.di18

import app.pinboard.di.PinboardModule
import app.pinboard.di.PinboardRepository

/**
 * Each invocation builds a new EntryLoader around the PinboardRepository resolved through
 * PinboardModule.module.
 */
object RepositoryFactory : (fe0.a_2, ce0.a_2) -> EntryLoader {
    override fun invoke(
        factory: fe0.a_2,
        it: ce0.a_2,
    ) =
        EntryLoader(
            factory.c(
                PinboardRepository::class,
                PinboardModule.module,
                null,
            ),
        )
}
