package qualifiers

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import parsing.PushPayloadParser

/**
 * Names the push payload parser's definition.
 */
val PushParserKey: Qualifier = TypeQualifier(PushPayloadParser::class)
