/*
 * Registers Koin singletons for thread data: a REST service built from the session Retrofit, a
 * remote source pairing the session Apollo client with that service, and a repository bound under
 * its own qualifier.
 */
package app.data.thread

import app.data.thread.api.ThreadRestService
import app.lifecycle.AppModule.sessionApolloQualifier
import app.lifecycle.AppModule.sessionRetrofitQualifier
import com.apollographql.apollo.ApolloClient
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import retrofit2.Retrofit

val threadRepositoryQualifier = TypeQualifier(ThreadRepository::class)

fun Module.data() {
	single {
		val retrofit = get<Retrofit>(sessionRetrofitQualifier)
		retrofit.create(ThreadRestService::class.java)
	}
	single {
		val cacheApollo = get<ApolloClient>(sessionApolloQualifier)
		val restService = get<ThreadRestService>()
		ThreadRemoteSource(
			cacheApollo,
			restService
		)
	}
	// Lookups of the repository must pass threadRepositoryQualifier, because it is bound under
	// that qualifier.
	single(threadRepositoryQualifier) {
		ThreadRepository(get())
	}
}
