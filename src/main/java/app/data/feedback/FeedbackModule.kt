/*
 * Registers Koin definitions that wire up feedback data access. Two Room databases each supply one
 * DAO as a singleton, while mappers, sources, the scheduler and the repository are rebuilt on
 * every lookup. FeedbackRepository combines a remote source with a local source. The remote source
 * takes the session Apollo client, the queue mapper and the shared ContentFeedbackQueue; the local
 * source reads ContentFeedbackDao through the entity mapper. Resolving these needs androidContext
 * set in Koin and a definition under AppModule.sessionApolloQualifier.
 */
package app.data.feedback

import androidx.room.Room
import androidx.work.WorkManager
import app.feedback.data.ContentFeedbackDao
import app.feedback.mapper.ContentFeedbackEntityMapper
import app.feedback.mapper.ContentFeedbackQueueMapper
import app.feedback.mapper.FeedbackRatingMapper
import app.feedback.queue.ContentFeedbackQueue
import app.feedback.queue.FeedbackSyncScheduler
import app.feedback2.ContentFeedbackQueueDao
import app.feedback2.FeedbackDbMigrations
import app.lifecycle.AppModule
import de.braletix.app.data.feedback.db.ContentFeedbackDatabase
import de.braletix.app.data.feedback.queue.db.ContentFeedbackQueueDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

// Qualifier under which the FeedbackRepository factory is registered
val feedbackRepositoryQualifier = TypeQualifier(FeedbackRepository::class)

/**
 * Extension on Module. Each factory block runs again on every get, and each single block runs once
 * per Koin container.
 */
fun Module.declareFeedbackModule() {
    // FeedbackRepository
    factory(qualifier = feedbackRepositoryQualifier) {
        // Registered only under feedbackRepositoryQualifier, so an unqualified lookup will not find it.
        FeedbackRepository(
                get<FeedbackRemoteSource>(),
                get<FeedbackLocalSource>()
        )
    }

    // ContentFeedbackQueueMapper
    factory { ContentFeedbackQueueMapper() }

    // FeedbackRatingMapper
    factory { FeedbackRatingMapper() }

    // ContentFeedbackEntityMapper
    factory { ContentFeedbackEntityMapper() }

    // Roomdatabase ContentFeedbackDatabase, dao ContentFeedbackDao
    single {
        // Only the DAO is registered, so the database instance is reachable only through it; the
        // application context keeps an Activity from being held.
        Room.databaseBuilder(androidContext().applicationContext,
                ContentFeedbackDatabase::class.java,
                "db-content-feedback")
                .build()
                .feedbackDao()
    }

    // Roomdatabase ContentFeedbackQueueDatabase, dao ContentFeedbackQueueDao
    single {
        // FeedbackDbMigrations.migration1To2 is handed to Room so it can apply it when an existing
        // file is opened.
        Room.databaseBuilder(androidContext().applicationContext,
                ContentFeedbackQueueDatabase::class.java,
                "db-content-feedback-queue")
                .addMigrations(FeedbackDbMigrations.migration1To2)
                .build()
                .getFeedbackDao()
    }

    // FeedbackLocalSource
    factory {
        // The DAO is the shared singleton, even though a new source and mapper are made per
        // lookup.
        FeedbackLocalSource(
                get<ContentFeedbackDao>(),
                get<ContentFeedbackEntityMapper>()
        )
    }

    // ContentFeedbackQueue
    single<ContentFeedbackQueue> {
        // As a single, every FeedbackRemoteSource gets this same queue, together with the
        // scheduler captured when it was first built.
        ContentFeedbackQueue(
                get(qualifier = AppModule.sessionApolloQualifier),
                get<ContentFeedbackQueueDao>(),
                get<FeedbackSyncScheduler>()
        )
    }

    // FeedbackSyncScheduler
    factory {
        // A new scheduler is made per lookup, but it wraps the process-wide WorkManager instance.
        FeedbackSyncScheduler(WorkManager.getInstance(androidContext().applicationContext))
    }

    // FeedbackRemoteSource
    factory {
        FeedbackRemoteSource(get(qualifier = AppModule.sessionApolloQualifier),
                get<ContentFeedbackQueueMapper>(),
                get<ContentFeedbackQueue>())
    }
}

/**
 * The qualifier above as the member that the modules name.
 */
object FeedbackModule {
    /**
     * Forwards to the top-level value, so both names give the same qualifier object.
     */
    val feedbackRepositoryQualifier: TypeQualifier get() = app.data.feedback.feedbackRepositoryQualifier
}
