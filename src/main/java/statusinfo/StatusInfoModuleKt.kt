/*
 * Registers the status-info classes with Koin, each under a type qualifier keyed by its own class.
 * All four are factories, so every lookup builds a new instance. The view mapper and button
 * factory both resolve their icon mapper through iconMapperDefinition.
 */
package statusinfo

import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val modelFactoryDefinition = TypeQualifier(StatusInfoModelFactory::class)

val viewMapperDefinition = TypeQualifier(StatusInfoViewMapper::class)

val buttonFactoryDefinition = TypeQualifier(StatusInfoButtonFactory::class)

val iconMapperDefinition = TypeQualifier(ErrorCodeMapping::class)

internal fun Module.declareModule() {
    factory<ErrorCodeMapping>(iconMapperDefinition) { DefaultStatusIconMapper() }
    factory(viewMapperDefinition) { StatusInfoViewMapper(get(iconMapperDefinition)) }
    factory(buttonFactoryDefinition) { StatusInfoButtonFactory(get(iconMapperDefinition)) }
    factory(modelFactoryDefinition) { StatusInfoModelFactory() }
}
