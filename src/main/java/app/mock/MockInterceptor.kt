/*
 * This OkHttp interceptor parses each request as GraphQL and asks the active scenarios, in order,
 * for a mock. It returns the first match instead of calling the network.
 */
package app.mock

import android.content.Context
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor
import timber.log.Timber

class MockInterceptor internal constructor(
    private val extractRequestData: GraphQlRequestParser,
    private val activeMockScenarios: ActiveMockScenarios,
    private val context: Context
) : Interceptor {

    private fun findMockResponse(request: Request): Response? {
        val requestData = extractRequestData.parseRequest(request)
            ?: return null

        // The first scenario whose resolve gives a non-null result wins, and later scenarios are
        // not consulted.
        return activeMockScenarios.getActiveScenarios().firstNotNullOfOrNull { scenario ->
            scenario.resolve(context, requestData)?.also {
                Timber.tag("MOCKS").d("Operation '${requestData.operationName}' mocked by scenario '${scenario.name}'.")
            }
        }?.request(request)?.build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = findMockResponse(request)
        // Requests that cannot be parsed or that no scenario matches go on to the real chain.
        return response ?: chain.proceed(request)
    }
}
