/*
 * Finds every compiled Apollo Query and Mutation class under target/classes by reflection and
 * builds each with placeholder variables. It sends each operation's document to a local backend
 * replacement and parses the answer with the operation's own parser and the scalar adapters of
 * AppModule's session ApolloClient. AppModule's interceptors are swapped for pass-through ones, so
 * building the client needs no session. Failures are collected rather than thrown, so the final
 * assertion lists every unreadable operation with its body.
 */
package app.graphql

import app.lifecycle.AppModule
import backend.AppOperationsTest
import backend.BackendServer
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import java.io.File
import okhttp3.Interceptor
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * Every compiled operation of the app sends its own document to the backend replacement and reads the
 * answer with its own response mapper and the scalar adapters of the app's ApolloClient.
 */
class AppOperationsParseTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun everyCompiledOperationReadsItsAnswer() {
        val passThrough = Interceptor { it.proceed(it.request()) }
        // Each interceptor qualifier AppModule resolves is bound to the same pass-through
        // interceptor.
        val interceptors = module {
            listOf(
                AppModule.networkErrorInterceptorQualifier, AppModule.authInterceptorQualifier,
                AppModule.silentLoginInterceptorQualifier, AppModule.statusPollInterceptorQualifier,
                AppModule.graphQlStatusPollInterceptorQualifier, AppModule.authorizationHeaderInterceptorQualifier,
            ).forEach { single(it) { passThrough } }
        }
        val adapters = startKoin { modules(AppModule.module, interceptors) }.koin
            .get<ApolloClient>(AppModule.sessionApolloQualifier).scalarTypeAdapters
        // Port 0 lets the server take a free port, and the finally block stops it even when an
        // assertion fails.
        val server = BackendServer.start(0)
        try {
            val classes = File("target/classes")
            // Class names come from paths relative to target/classes; for example,
            // app/x/FooQuery.class becomes app.x.FooQuery. Classes that only end in Query or
            // Mutation but aren't Operations are dropped.
            val operations = classes.walk().filter { it.name.endsWith("Query.class") || it.name.endsWith("Mutation.class") }
                .map { Class.forName(it.relativeTo(classes).path.removeSuffix(".class").replace('/', '.')) }
                .filter { Operation::class.java.isAssignableFrom(it) }
                .toList()
            // The lower bound keeps an empty or wrong classes directory from passing with nothing
            // checked.
            assertTrue("operations: ${operations.size}", operations.size >= 50)
            val unread = operations.mapNotNull { type ->
                val operation = instance(type) as Operation<*, *, *>
                val name = operation.name().name()
                val body = AppOperationsTest.answers(server, mapOf(name to operation.queryDocument()))[name]!!.body()
                // A parse exception and null data both become an entry that names the class, the
                // error and the raw body.
                runCatching { checkNotNull(operation.parse(Buffer().writeUtf8(body), adapters).data) }
                    .exceptionOrNull()?.let { "${type.name}: $it\n  $body" }
            }
            assertTrue(unread.joinToString("\n"), unread.isEmpty())
        } finally {
            server.stop()
        }
    }

    /** A value of each constructor parameter's type: the variables don't change how an answer is read. */
    private fun instance(type: Class<*>): Any = when {
        // Simple types get fixed values. Any other class is built through its public constructor
        // with the fewest parameters, skipping Kotlin's synthetic default-argument constructors
        // (those taking a DefaultConstructorMarker), with each argument made by the same function.
        // For example, constructors (String) and (String, Input) lead to new X("x").
        type == String::class.java -> "x"
        type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> 1
        type == Boolean::class.javaPrimitiveType || type == Boolean::class.javaObjectType -> true
        type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType -> 1.0
        // An absent Input leaves an optional variable out of the request.
        type == Input::class.java -> Input.absent<Any>()
        List::class.java.isAssignableFrom(type) -> emptyList<Any>()
        type.isEnum -> type.enumConstants.first()
        else -> type.constructors.filter { c -> c.parameterTypes.none { it.simpleName == "DefaultConstructorMarker" } }
            .minBy { it.parameterCount }
            .let { c -> c.newInstance(*c.parameterTypes.map { instance(it) }.toTypedArray()) }
    }
}
