package network

import org.koin.core.qualifier.TypeQualifier
import price.Network

/** The price formatter (price.Network) of the offer and product mappers, keyed by its class. */
val networkQualifier = TypeQualifier(Network::class)
