package app.sync

import app.data.interest.userInterestRepositoryQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * These keys are public so other modules can resolve each use case with the same qualifier.
 */
val deleteItemKey = named<DeleteItem>()
val syncDataKey = named<SyncData>()
val readyCheckKey = named<ReadyCheck>()
val syncCheckKey = named<SyncCheck>()
val removeEntryKey = named<RemoveEntry>()
val clearAllKey = named<ClearAll>()
val clearHistoryKey = named<ClearHistory>()

/**
 * Every factory resolves its repository under userInterestRepositoryQualifier, so rebinding it
 * changes all seven. Each get builds a new use case.
 */
fun Module.SyncModule() {
    factory<DeleteItem>(deleteItemKey) {
            DeleteItem(get(userInterestRepositoryQualifier))
    }

    factory<SyncData>(syncDataKey){
            SyncData(get(userInterestRepositoryQualifier))
    }

    factory<ReadyCheck>(readyCheckKey) {
        ReadyCheck(get(userInterestRepositoryQualifier))
    }

    factory<SyncCheck>(syncCheckKey){
            SyncCheck(get(userInterestRepositoryQualifier))
    }

    factory<RemoveEntry>(removeEntryKey){
            RemoveEntry(get(userInterestRepositoryQualifier))
    }

    factory<ClearAll>(clearAllKey){
            ClearAll(get(userInterestRepositoryQualifier))
    }

    factory<ClearHistory>(clearHistoryKey){
        ClearHistory(get(userInterestRepositoryQualifier))
    }

}
