/*
 * Registers seven survey use cases in a Koin module as factories, each under its own qualifier,
 * and all of them resolve the repository through the same qualifier; SyncModule must run inside a
 * module block before any of them can be resolved.
 */
package app.sync

import app.data.interest.userInterestRepositoryQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Each key is a Koin qualifier named after its class, so a lookup must pass both the type and this
 * key; a plain get<T>() without the key will not match these definitions.
 */
val addUserInterestOptionKey = named<AddUserInterestOptionUseCase>()
val getUserInterestSurveyStepKey = named<GetUserInterestSurveyStepUseCase>()
val hasNextUserInterestSurveyStepKey = named<HasNextUserInterestSurveyStepUseCase>()
val hasPreviousUserInterestSurveyStepKey = named<HasPreviousUserInterestSurveyStepUseCase>()
val removeUserInterestOptionKey = named<RemoveUserInterestOptionUseCase>()
val setNextUserInterestSurveyStepKey = named<SetNextUserInterestSurveyStepUseCase>()
val setPreviousUserInterestSurveyStepKey = named<SetPreviousUserInterestSurveyStepUseCase>()

/**
 * Every factory resolves its repository under userInterestRepositoryQualifier, so rebinding it
 * changes all seven. Each get builds a new use case.
 */
fun Module.SyncModule() {
    // The explicit type argument is the type Koin binds, so a lookup has to request this class
    // rather than a supertype.
    factory<AddUserInterestOptionUseCase>(addUserInterestOptionKey) {
            AddUserInterestOptionUseCase(get(userInterestRepositoryQualifier))
    }

    // The invoke on this use case is suspend, so whatever resolves it must call it from a
    // coroutine.
    factory<GetUserInterestSurveyStepUseCase>(getUserInterestSurveyStepKey){
            GetUserInterestSurveyStepUseCase(get(userInterestRepositoryQualifier))
    }

    factory<HasNextUserInterestSurveyStepUseCase>(hasNextUserInterestSurveyStepKey) {
        HasNextUserInterestSurveyStepUseCase(get(userInterestRepositoryQualifier))
    }

    factory<HasPreviousUserInterestSurveyStepUseCase>(hasPreviousUserInterestSurveyStepKey){
            HasPreviousUserInterestSurveyStepUseCase(get(userInterestRepositoryQualifier))
    }

    factory<RemoveUserInterestOptionUseCase>(removeUserInterestOptionKey){
            RemoveUserInterestOptionUseCase(get(userInterestRepositoryQualifier))
    }

    factory<SetNextUserInterestSurveyStepUseCase>(setNextUserInterestSurveyStepKey){
            SetNextUserInterestSurveyStepUseCase(get(userInterestRepositoryQualifier))
    }

    factory<SetPreviousUserInterestSurveyStepUseCase>(setPreviousUserInterestSurveyStepKey){
        SetPreviousUserInterestSurveyStepUseCase(get(userInterestRepositoryQualifier))
    }

}
