package app.tracking2

import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named

/**
 * Centralized definition for keys used to identify data in the DI context.
 */
public val trackingKey: TypeQualifier = named<AppUpdateListener>()
