package auth

import app.auth.AuthStatusChecker
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier

/**
 * The qualifier of [AuthStatusChecker]; equal to the one it is registered under in app.auth.
 */
object AuthKeys {
    val authStatusCheckerKey: Qualifier = TypeQualifier(AuthStatusChecker::class)
}

fun authStatusQualifier(): Qualifier = AuthKeys.authStatusCheckerKey
