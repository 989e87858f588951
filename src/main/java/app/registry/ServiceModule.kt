/*
 * Defines a Koin type qualifier for each registry use case, plus an extension on Module that
 * registers one factory per use case under that qualifier. Every factory builds its use case
 * around the repository resolved under evvoLiaQualifier. So registerDefinitions only works where
 * that repository definition is also loaded. Callers must resolve a use case with its matching
 * qualifier.
 */
package app.registry

import app.evvolia.EvvoLiaRepository
import app.evvolia.evvoLiaQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Each qualifier wraps its use-case class. Koin matches definitions by type and qualifier
 * together, so a lookup without this qualifier will not find the factory below.
 */
val addEvvoLiaOptionQualifier = TypeQualifier(AddEvvoLiaOptionUseCase::class)
val getEvvoLiaSelectionStepQualifier = TypeQualifier(GetEvvoLiaSelectionStepUseCase::class)
val getEvvoLiaQualifier = TypeQualifier(GetEvvoLiaUseCase::class)

val hasNextEvvoLiaSelectionStepQualifier = TypeQualifier(HasNextEvvoLiaSelectionStepUseCase::class)
val hasPreviousEvvoLiaSelectionStepQualifier = TypeQualifier(HasPreviousEvvoLiaSelectionStepUseCase::class)
/**
 * Adding a use case means adding a qualifier here and a matching factory in registerDefinitions,
 * keeping the two in step.
 */
val removeEvvoLiaOptionQualifier = TypeQualifier(RemoveEvvoLiaOptionUseCase::class)
val setNextEvvoLiaSelectionStepQualifier = TypeQualifier(SetNextEvvoLiaSelectionStepUseCase::class)
val setPreviousEvvoLiaSelectionStepQualifier = TypeQualifier(SetPreviousEvvoLiaSelectionStepUseCase::class)

/**
 * Registers a factory for each registry class under its own type qualifier.
 */
fun Module.registerDefinitions() {
    // AddEvvoLiaOptionUseCase
    factory(addEvvoLiaOptionQualifier) {
        // factory builds a new instance on every resolution. Every instance wraps the repository
        // registered under evvoLiaQualifier, and resolution fails if none is registered.
        AddEvvoLiaOptionUseCase(repository = get<EvvoLiaRepository>(evvoLiaQualifier))
    }

    // GetEvvoLiaSelectionStepUseCase
    factory(getEvvoLiaSelectionStepQualifier) {
        // As with every factory here, whether separate use cases share one repository object
        // depends on how the evvoLiaQualifier definition is scoped, not on this module.
        GetEvvoLiaSelectionStepUseCase(repository = get<EvvoLiaRepository>(evvoLiaQualifier))
    }

    // GetEvvoLiaUseCase
    factory(getEvvoLiaQualifier) {
        GetEvvoLiaUseCase(repository = get<EvvoLiaRepository>(evvoLiaQualifier))
    }

    // HasNextEvvoLiaSelectionStepUseCase
    factory(hasNextEvvoLiaSelectionStepQualifier) {
        HasNextEvvoLiaSelectionStepUseCase(repository = get<EvvoLiaRepository>(evvoLiaQualifier))
    }

    // HasPreviousEvvoLiaSelectionStepUseCase
    factory(hasPreviousEvvoLiaSelectionStepQualifier) {
        HasPreviousEvvoLiaSelectionStepUseCase(repository = get<EvvoLiaRepository>(evvoLiaQualifier))
    }

    // RemoveEvvoLiaOptionUseCase
    factory(removeEvvoLiaOptionQualifier) {
        RemoveEvvoLiaOptionUseCase(repository = get<EvvoLiaRepository>(evvoLiaQualifier))
    }

    // SetNextEvvoLiaSelectionStepUseCase
    factory(setNextEvvoLiaSelectionStepQualifier) {
        SetNextEvvoLiaSelectionStepUseCase(repository = get<EvvoLiaRepository>(evvoLiaQualifier))
    }

    // SetPreviousEvvoLiaSelectionStepUseCase
    factory(setPreviousEvvoLiaSelectionStepQualifier) {
        SetPreviousEvvoLiaSelectionStepUseCase(repository = get<EvvoLiaRepository>(evvoLiaQualifier))
    }
}
