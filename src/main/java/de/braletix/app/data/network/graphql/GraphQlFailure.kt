/*
 * A failure that carries a GraphQL error code and an optional message.
 */
package de.braletix.app.data.network.graphql

import app.core.result.Failure

data class GraphQlFailure(val code: String, val message: String?) : Failure()
