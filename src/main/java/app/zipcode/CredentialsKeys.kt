package app.zipcode

import org.koin.core.qualifier.TypeQualifier

/** The registration screen's e-mail and password check, keyed by its class. */
val zipCodeKey = TypeQualifier(CredentialsValidator::class)
