package energylabel

import org.koin.core.qualifier.TypeQualifier

/** The energy label mapper of the offer and product mappers, keyed by its class. */
val energyLabelMapperQualifier = TypeQualifier(EnergyLabelMapper::class)
