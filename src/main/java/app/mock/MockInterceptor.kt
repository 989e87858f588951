package app.mock

import android.content.Context
import rc0.b0_2
import rc0.d0_2
import rc0.w_2
import timber.log.Timber

class MockInterceptor internal constructor(
    private val extractRequestData: GraphQlRequestParser,
    private val activeMockScenarios: ActiveMockScenarios,
    private val context: Context
) : w_2 {

    private fun findMockResponse(request: b0_2): d0_2? {
        val requestData = extractRequestData.parseRequest(request)
            ?: return null

        // Scenarios are tried in list order. The first non-null resolution wins, and later
        // scenarios are not asked.
        return activeMockScenarios.getActiveScenarios().firstNotNullOfOrNull { scenario ->
            scenario.resolve(context, requestData)?.also {
                Timber.tag("MOCKS").d("Operation '${requestData.operationName}' mocked by scenario '${scenario.name}'.")
            }
        }?.r(request)?.c()
    }

    override fun a(chain: w_2.a_2): d0_2 {
        val request = chain.o()
        val response = findMockResponse(request)
        // A request that cannot be parsed or matched goes on down the chain unchanged.
        return response ?: chain.d(request)
    }
}
