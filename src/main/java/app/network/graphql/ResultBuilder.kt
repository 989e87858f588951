/*
 * Wraps Apollo mutation and query calls so each one suspends until its response arrives and then
 * becomes a Result, all inside safeInvokeCall. The failure provider set beforehand is passed to
 * every later conversion.
 */
package app.network.graphql

import app.core.result.Failure
import app.core.result.Result as Result2
import app.lifecycle.safeInvokeCall
import com.apollographql.apollo.ApolloMutationCall
import com.apollographql.apollo.ApolloQueryCall
import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.coroutineScope

class ResultBuilder {

    /**
     * Null until setFailureProvider runs, so set it before calling mutate or query if error
     * results should use it.
     */
    private var failureProvider: (() -> Failure)? = null

    /**
     * Returns this through apply, so it can be chained straight after newBuilder().
     */
    fun setFailureProvider(failureProvider: () -> Failure) = apply {
        this.failureProvider = failureProvider
    }

    suspend fun <T : Any> mutate(block: suspend () -> ApolloMutationCall<T>): Result2<T> {
        return safeInvokeCall {
            coroutineScope {
                // The call is built lazily inside the scope, so building it happens within the
                // same safeInvokeCall as awaiting it.
                val call = block()
                val response = call.await()
                response.toResult(failureProvider)
            }
        }
    }

    suspend fun <T : Any> query(block: suspend () -> ApolloQueryCall<T>): Result2<T> {
        return safeInvokeCall {
            coroutineScope {
                val call = block()
                val response = call.await()
                response.toResult(failureProvider)
            }
        }
    }
}
