/*
 * Turns an OkHttp request sent to one fixed URL prefix into a RequestData holding the GraphQL
 * operation name and variables from its JSON body. parseRequest checks the URL first, then
 * readBody copies the body into an okio Buffer as UTF-8 text, and parseVariables reads that text
 * as a JSON object. A read error, malformed JSON or a missing or mistyped field is printed and
 * turned into null.
 */
package app.mock

import java.io.IOException
import com.apollographql.apollo.api.internal.json.ResponseJsonStreamReader as JsonMapReader
import com.apollographql.apollo.api.internal.json.BufferedSourceJsonReader as JsonReader
import okhttp3.Request
import okio.Buffer

public class GraphQlRequestParser {
    private fun readBody(request: Request): String? =
        try {
            val buffer = Buffer()
            // With no body nothing is written, so the buffer is read back empty instead of
            // returning null.
            request.newBuilder().build().body?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }

    private fun isTargetRequest(request: Request): Boolean {
        val url = request.url.toString()
        // A plain prefix test, so deeper paths and query strings under this base also match.
        return url.startsWith("https://api.shop.example/v1/proxies/bff/apps")
    }

    // Parses the whole JSON request body into a map.
    private fun parseVariables(string: String): Map<String, Any?> =
        JsonReader(Buffer().writeUtf8(string)).use {
            // The opening brace must be consumed here before the map reader reads the fields; a
            // null map becomes empty.
            it.beginObject()
            JsonMapReader(it).toMap() ?: emptyMap()
        }

    fun parseRequest(request: Request): RequestData? {
        if (!isTargetRequest(request)) return null
        val requestBody: String? = readBody(request)
        if (requestBody != null) {
            try {
                val requestBodyMap: Map<*, *> = parseVariables(requestBody)
                // A missing operationName or variables entry, or a null one, fails these casts;
                // the exception is caught below and the method returns null.
                val operationName = requestBodyMap["operationName"] as String
                val variables = requestBodyMap["variables"] as Map<String, Any>
                return RequestData(operationName = operationName, variables = variables)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
}
